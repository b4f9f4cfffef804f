package city

import com.sdk.address.address.model.old.Address

/**
 * A city of the city picker, by its address.
 */
class CityItem(val address: Address?)
