/*
 * Holds an update-check result: a flag for whether a newer version exists, plus a nested bean
 * describing one client package. Both levels are plain getter/setter beans with no validation, so
 * any value set, including null, is returned unchanged. The only derived value is the force-update
 * test, computed from the stored update type on each call.
 */
package torrirex;

public class UpdateInfo {
    /**
     * Null until setClientPackageVo assigns it, so getClientPackageVo can return null.
     */
    private PackageVo clientPackageVo;
    /**
     * Defaults to false and is kept apart from clientPackageVo, so nothing checks the two against
     * each other.
     */
    private boolean newVersion;

    /**
     * Static nested class, so instances need no enclosing UpdateInfo and can be built and filled
     * on their own.
     */
    public static class PackageVo {
        private String description;
        private int deviceType;
        private String downloadLink;
        /**
         * Kept as long, so sizes beyond the int range still fit.
         */
        private long downloadSize;
        private String id;
        /**
         * Typed as Object, so the stored value comes back as-is and callers must cast or inspect
         * it.
         */
        private Object notUpdatedUserNumber;
        private String packageName;
        private int packageType;
        private String packageVersion;
        private String updateContent;
        /**
         * isForceUpdate reads only the value 1; every other value, including the default 0, counts
         * as not forced.
         */
        private int updateType;
        private Object updatedUserNumber;
        private long uploadTime;

        public String getDescription() {
            return this.description;
        }

        public int getDeviceType() {
            return this.deviceType;
        }

        public String getDownloadLink() {
            return this.downloadLink;
        }

        public long getDownloadSize() {
            return this.downloadSize;
        }

        public String getId() {
            return this.id;
        }

        public Object getNotUpdatedUserNumber() {
            return this.notUpdatedUserNumber;
        }

        public String getPackageName() {
            return this.packageName;
        }

        public int getPackageType() {
            return this.packageType;
        }

        public String getPackageVersion() {
            return this.packageVersion;
        }

        public String getUpdateContent() {
            return this.updateContent;
        }

        public int getUpdateType() {
            return this.updateType;
        }

        public Object getUpdatedUserNumber() {
            return this.updatedUserNumber;
        }

        public long getUploadTime() {
            return this.uploadTime;
        }

        /**
         * Recomputed on every call, so setUpdateType changes the result at once: updateType 1
         * gives true, 2 gives false.
         */
        public boolean isForceUpdate() {
            return this.updateType == 1;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setDownloadLink(String downloadLink) {
            this.downloadLink = downloadLink;
        }

        public void setDownloadSize(long downloadSize) {
            this.downloadSize = downloadSize;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNotUpdatedUserNumber(Object notUpdatedUserNumber) {
            this.notUpdatedUserNumber = notUpdatedUserNumber;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPackageType(int packageType) {
            this.packageType = packageType;
        }

        public void setPackageVersion(String packageVersion) {
            this.packageVersion = packageVersion;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }

        public void setUpdatedUserNumber(Object updatedUserNumber) {
            this.updatedUserNumber = updatedUserNumber;
        }

        public void setUploadTime(long uploadTime) {
            this.uploadTime = uploadTime;
        }
    }

    public PackageVo getClientPackageVo() {
        return this.clientPackageVo;
    }

    public boolean isNewVersion() {
        return this.newVersion;
    }

    /**
     * Stores the reference as given, so later changes through that PackageVo show through
     * getClientPackageVo.
     */
    public void setClientPackageVo(PackageVo clientPackageVo) {
        this.clientPackageVo = clientPackageVo;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }
}
