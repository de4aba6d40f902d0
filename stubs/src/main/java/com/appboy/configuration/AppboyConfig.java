/*
 * Stand-in for the Appboy (Braze) Android SDK (com.appboy API, not served): the SDK configuration,
 * built from an API key and a default notification channel name that nothing here reads.
 */
package com.appboy.configuration;

public class AppboyConfig {

    private AppboyConfig() {
    }

    public static class Builder {

        public Builder setApiKey(String apiKey) {
            return this;
        }

        public Builder setDefaultNotificationChannelName(String name) {
            return this;
        }

        public AppboyConfig build() {
            return new AppboyConfig();
        }
    }
}
