/*
 * Carries one set of device, network and timing values for upload, built through the nested
 * Builder. Callers chain setters on a Builder, then call build(), which passes the builder to the
 * constructor. The constructor copies every field except osName by calling the matching static
 * getter. Any field never set keeps the Java default (0, 0.0 or null). List fields are copied as
 * references, so the builder and every UploadInfo built from it share the same list objects.
 */
package upload;

import java.util.List;

/**
 * 上报数据信息
 */
public class UploadInfo {
    /**
     * Neither the constructor nor the Builder sets this, so only a direct assignment after
     * construction changes it.
     */
    public String osName = "Android";
    public String platform;
    public String appId;
    /**
     * Stays 0 when setSdkVersion is never called, which cannot be told apart from an explicit 0.
     */
    public int sdkVersion;
    public String brand;
    public String manufacturer;
    public String region;
    public String osVersion;
    public long duration;
    public int retryCount;
    public long uptime;
    public long timestamp;
    public long deadline;
    /**
     * Same list object the builder held; later changes to that list through the builder show up
     * here, and it may be null.
     */
    public List<Integer> frameRates;
    public List<Integer> bitrates;
    public float speed;
    public double weight;
    public double altitude;
    public float ratio;
    public float accuracy;
    public String country;
    public String model;
    public int threadCount;
    /**
     * level and threadCount are copied as plain ints with no bounds, so 0 means unset as much as
     * zero.
     */
    public int level;
    public String carrier;
    public String networkType;

    /**
     * Reads every value from the builder at this moment, so later setter calls on the builder
     * leave scalar fields already copied unchanged. A null builder throws NullPointerException at
     * the first getter.
     */
    public UploadInfo(final Builder builder) {
        platform = Builder.getPlatform(builder);
        appId = Builder.getAppId(builder);
        sdkVersion = Builder.getSdkVersion(builder);
        brand = Builder.getBrand(builder);
        manufacturer = Builder.getManufacturer(builder);
        region = Builder.getRegion(builder);
        osVersion = Builder.getOsVersion(builder);
        duration = Builder.getDuration(builder);
        retryCount = Builder.getRetryCount(builder);
        uptime = Builder.getUptime(builder);
        timestamp = Builder.getTimestamp(builder);
        deadline = Builder.getDeadline(builder);
        frameRates = Builder.getFrameRates(builder);
        bitrates = Builder.getBitrates(builder);
        speed = Builder.getSpeed(builder);
        weight = Builder.getWeight(builder);
        altitude = Builder.getAltitude(builder);
        ratio = Builder.getRatio(builder);
        accuracy = Builder.getAccuracy(builder);
        country = Builder.getCountry(builder);
        model = Builder.getModel(builder);
        threadCount = Builder.getThreadCount(builder);
        level = Builder.getLevel(builder);
        carrier = Builder.getCarrier(builder);
        networkType = Builder.getNetworkType(builder);
    }

    /**
     * Mutable collector with public fields, so values can also be assigned directly without
     * setters; nothing is validated or required before build().
     */
    public static class Builder {

        public long uptime;
        public long timestamp;
        public long deadline;
        public int retryCount;
        public long duration;
        public List<Integer> frameRates;
        public List<Integer> bitrates;
        public double altitude;
        public double weight;
        public float accuracy;
        public float ratio;
        public float speed;
        /**
         * String fields default to null, and the constructor copies null through unchanged.
         */
        public String brand;
        public String model;
        public int threadCount;
        public int level;
        public int sdkVersion;
        public String osVersion;
        public String platform;
        public String appId;
        public String networkType;
        public String carrier;
        public String country;
        public String region;
        public String manufacturer;

        /**
         * Each call makes a new UploadInfo, so one builder can be reused: set timestamp to 5,
         * build, set it to 6, build again, and the first instance still holds 5.
         */
        public UploadInfo build() {
            return new UploadInfo(this);
        }


        /**
         * Setters store the value as given and return this for chaining; NaN, negative numbers and
         * null pass through unchanged.
         */
        public Builder setAccuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }
        public Builder setAltitude(double altitude) {
            this.altitude = altitude;
            return this;
        }

        /**
         * Stores the reference, not a copy; passing null leaves bitrates null in every instance
         * built until another list is set.
         */
        public Builder setBitrates(List<Integer> bitrates) {
            this.bitrates = bitrates;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setCarrier(String carrier) {
            this.carrier = carrier;
            return this;
        }

        public Builder setDeadline(long deadline) {
            this.deadline = deadline;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setFrameRates(List<Integer> frameRates) {
            this.frameRates = frameRates;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setNetworkType(String networkType) {
            this.networkType = networkType;
            return this;
        }

        public Builder setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }
        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        /**
         * Stored as given; nothing here counts or increments retries.
         */
        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setSdkVersion(int sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }
        public Builder setSpeed(float speed) {
            this.speed = speed;
            return this;
        }

        public Builder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        /**
         * Timestamp, uptime and deadline are independent longs; the builder neither fills them
         * from a clock nor checks their order.
         */
        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setUptime(long uptime) {
            this.uptime = uptime;
            return this;
        }

        public Builder setWeight(double weight) {
            this.weight = weight;
            return this;
        }

        /**
         * Static accessors read the builder's fields directly and serve the constructor; calling
         * one with a null builder throws NullPointerException.
         */
        public static String getPlatform(Builder builder) {
            return builder.platform;
        }

        public static String getAppId(Builder builder) {
            return builder.appId;
        }

        public static int getSdkVersion(Builder builder) {
            return builder.sdkVersion;
        }

        public static String getBrand(Builder builder) {
            return builder.brand;
        }

        public static String getRegion(Builder builder) {
            return builder.region;
        }

        public static String getManufacturer(Builder builder) {
            return builder.manufacturer;
        }

        public static String getOsVersion(Builder builder) {
            return builder.osVersion;
        }

        public static long getDuration(Builder builder) {
            return builder.duration;
        }


        public static int getRetryCount(Builder builder) {
            return builder.retryCount;
        }

        public static long getUptime(Builder builder) {
            return builder.uptime;
        }

        public static long getTimestamp(Builder builder) {
            return builder.timestamp;
        }

        public static long getDeadline(Builder builder) {
            return builder.deadline;
        }

        /**
         * Returns a raw List, so the constructor's assignment to List<Integer> is unchecked and
         * element types are not verified here.
         */
        public static List getFrameRates(Builder builder) {
            return builder.frameRates;
        }

        /**
         * Same raw-type return as getFrameRates, handing back the builder's own list object.
         */
        public static List getBitrates(Builder builder) {
            return builder.bitrates;
        }

        public static float getSpeed(Builder builder) {
            return builder.speed;
        }

        public static double getWeight(Builder builder) {
            return builder.weight;
        }

        public static double getAltitude(Builder builder) {
            return builder.altitude;
        }

        public static float getRatio(Builder builder) {
            return builder.ratio;
        }

        public static float getAccuracy(Builder builder) {
            return builder.accuracy;
        }

        public static String getCountry(Builder builder) {
            return builder.country;
        }

        public static String getModel(Builder builder) {
            return builder.model;
        }

        public static int getThreadCount(Builder builder) {
            return builder.threadCount;
        }

        public static int getLevel(Builder builder) {
            return builder.level;
        }

        public static String getCarrier(Builder builder) {
            return builder.carrier;
        }

        /**
         * Last accessor the constructor calls; a builder field added without a matching getter and
         * constructor line never reaches UploadInfo.
         */
        public static String getNetworkType(Builder builder) {
            return builder.networkType;
        }

    }
}
