/*
 * Stand-in for the Appboy (Braze) Android SDK (com.appboy API, not served): the SDK configuration
 * (API key and default notification channel name).
 */
package com.appboy.configuration;

public class AppboyConfig {

    private final String apiKey;
    private final String defaultNotificationChannelName;

    private AppboyConfig(Builder builder) {
        apiKey = builder.apiKey;
        defaultNotificationChannelName = builder.defaultNotificationChannelName;
    }

    public static class Builder {

        private String apiKey;
        private String defaultNotificationChannelName;

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setDefaultNotificationChannelName(String name) {
            this.defaultNotificationChannelName = name;
            return this;
        }

        public AppboyConfig build() {
            return new AppboyConfig(this);
        }
    }
}
