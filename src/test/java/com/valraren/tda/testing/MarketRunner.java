package com.valraren.tda.testing;

import org.junit.runners.model.InitializationError;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Properties;

/**
 * Runs each test as AppProcessRunner does, in the app as built for the market the class's @Market
 * names: the same classes, with the resources Prep writes for that market (target/resources-<market>.ap_,
 * app_config_scheme set to it; the pom's test.markets names the markets it writes).
 */
public class MarketRunner extends AppProcessRunner {

    /** The market (an app_config_scheme, e.g. "tuitdatf") the test class's app is built for. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Market {
        String value();
    }

    private final String market;

    public MarketRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        market = testClass.getAnnotation(Market.class).value();
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        properties.putAll(super.getBuildSystemApiProperties());
        properties.setProperty("android_resource_apk",
                properties.getProperty("android_resource_apk").replace("resources.ap_", "resources-" + market + ".ap_"));
        return properties;
    }
}
