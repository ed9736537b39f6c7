/*
 * Holds a ConfigSpec and a SourceData. When given a target, it casts the target to ConfigTarget
 * and applies both; a target of any other type throws ClassCastException.
 */
package viet.dev.apps.hotgirloffline;

public final class ConfigConsumer implements ObjectConsumer {

    public final ConfigSpec configBuilder;

    public final SourceData sourceData;

    public ConfigConsumer(ConfigSpec configBuilder, SourceData sourceData) {
        this.configBuilder = configBuilder;
        this.sourceData = sourceData;
    }

    @Override
    public final void accept(Object target) {
        ConfigTarget targetConfig = (ConfigTarget) target;
        targetConfig.applyConfig(this.configBuilder, this.sourceData);
    }
}
