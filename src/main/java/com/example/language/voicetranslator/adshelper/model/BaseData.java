/*
 * Holds five base and route strings and a nested block of update settings as a plain bean with no
 * logic or validation.
 */
package com.example.language.voicetranslator.adshelper.model;

public class BaseData {
    public String ApiBase;
    public String ApiRoute;
    public String SpaceBase;
    public String AdBase;
    public String AdRoute;
    /**
     * Null until setAppUpdateData runs, so callers have to check it before reading any update
     * flag.
     */
    public UpdateData appUpdateData;

    public String getAdBase() {
        return AdBase;
    }

    public void setAdBase(String adBase) {
        this.AdBase = adBase;
    }

    public String getAdRoute() {
        return AdRoute;
    }

    public void setAdRoute(String route) {
        this.AdRoute = route;
    }

    public String getApiBase() {
        return ApiBase;
    }

    public void setApiBase(String apiBase) {
        this.ApiBase = apiBase;
    }

    public String getApiRoute() {
        return ApiRoute;
    }

    public void setApiRoute(String apiRoute) {
        this.ApiRoute = apiRoute;
    }

    public UpdateData getAppUpdateData() {
        return appUpdateData;
    }

    public void setAppUpdateData(UpdateData appUpdateData) {
        this.appUpdateData = appUpdateData;
    }

    public String getSpaceBase() {
        return SpaceBase;
    }

    public void setSpaceBase(String spaceBase) {
        SpaceBase = spaceBase;
    }

    /**
     * Declared as an inner, non-static class, so each instance is tied to a BaseData and is
     * created in code as base.new UpdateData().
     */
    public class UpdateData {
        /**
         * These flags are Boolean objects and stay null when never set, so unboxing one in a
         * condition throws NullPointerException.
         */
        public Boolean isForceUpdate;
        public String newAppLink;
        public String liveAppVersion;
        public Boolean isMandatoryUpdate;
        public Boolean needToCheckUpdate;

        /**
         * Getter names drop the "is" prefix: getMandatoryUpdate reads isMandatoryUpdate, and
         * getForceUpdate reads isForceUpdate.
         */
        public Boolean getMandatoryUpdate() {
            return isMandatoryUpdate;
        }

        public Boolean getForceUpdate() {
            return isForceUpdate;
        }

        public String getLiveAppVersion() {
            return liveAppVersion;
        }

        public Boolean getNeedToCheckUpdate() {
            return needToCheckUpdate;
        }

        public void setMandatoryUpdate(Boolean mandatoryUpdate) {
            isMandatoryUpdate = mandatoryUpdate;
        }

        public void setForceUpdate(Boolean forceUpdate) {
            isForceUpdate = forceUpdate;
        }

        public void setLiveAppVersion(String liveAppVersion) {
            this.liveAppVersion = liveAppVersion;
        }

        public String getNewAppLink() {
            return newAppLink;
        }

        public void setNewAppLink(String newAppLink) {
            this.newAppLink = newAppLink;
        }

        public void setNeedToCheckUpdate(Boolean needToCheckUpdate) {
            this.needToCheckUpdate = needToCheckUpdate;
        }
    }
}
