package sidepage

import androidx.fragment.app.Fragment

/** The home page's side page. */
class HomeSidePageFragment : Fragment()
