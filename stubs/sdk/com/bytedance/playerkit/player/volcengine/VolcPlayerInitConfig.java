// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// the kit's start-up settings and the app's details.
package com.bytedance.playerkit.player.volcengine;

import android.content.Context;

public class VolcPlayerInitConfig {
    Context context;
    AppInfo appInfo;
    VolcConfigUpdater configUpdater;
    VolcSourceRefreshStrategy.VolcUrlRefreshFetcher.Factory urlRefreshFetcherFactory;

    public static class Builder {
        private final VolcPlayerInitConfig c = new VolcPlayerInitConfig();

        public Builder setContext(Context context) { c.context = context; return this; }
        public Builder setAppInfo(AppInfo appInfo) { c.appInfo = appInfo; return this; }
        public Builder setConfigUpdater(VolcConfigUpdater updater) { c.configUpdater = updater; return this; }
        public Builder setUrlRefreshFetcherFactory(VolcSourceRefreshStrategy.VolcUrlRefreshFetcher.Factory f) { c.urlRefreshFetcherFactory = f; return this; }
        public VolcPlayerInitConfig build() { return c; }
    }

    public static class AppInfo {
        String appId, appName, appChannel, appVersion, licenseUri;
        boolean enableInitAppLog;

        public static class Builder {
            private final AppInfo a = new AppInfo();

            public Builder setAppId(String appId) { a.appId = appId; return this; }
            public Builder setAppName(String appName) { a.appName = appName; return this; }
            public Builder setAppChannel(String appChannel) { a.appChannel = appChannel; return this; }
            public Builder setAppVersion(String appVersion) { a.appVersion = appVersion; return this; }
            public Builder setLicenseUri(String licenseUri) { a.licenseUri = licenseUri; return this; }
            public Builder setEnableInitAppLog(boolean enable) { a.enableInitAppLog = enable; return this; }
            public AppInfo build() { return a; }
        }
    }
}
