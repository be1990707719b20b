package com.quavidex.rottkron.device.bean;

import java.util.List;

/**
 * The server's update.json, which Gson maps by field name:
 * {"updates": [{"device": "...", "version": "...", "file": ["..."]}]}.
 */
public class OtaBean {
    private List<UpdatesBean> updates;

    public List<UpdatesBean> getUpdates() {
        return updates;
    }

    /**
     * One firmware: the device tag it is for, its version in digits and the paths of its files under
     * DOWNLOAD_URL_OTA.
     */
    public static class UpdatesBean {
        private String device;
        private String version;
        private List<String> file;

        public String getDevice() {
            return device;
        }

        public String getVersion() {
            return version;
        }

        public List<String> getFile() {
            return file;
        }
    }
}
