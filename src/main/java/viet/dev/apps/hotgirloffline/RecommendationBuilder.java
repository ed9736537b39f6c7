package viet.dev.apps.hotgirloffline;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the config items the splash saves: those AdManager took from the config, as a list the
 * splash adds its own to.
 */
public class RecommendationBuilder {
    private static RecommendationBuilder instance;

    public static synchronized RecommendationBuilder getInstance() {
        if (instance == null) {
            instance = new RecommendationBuilder();
        }
        return instance;
    }

    public List<PrefItem> apply(ConfigReader config, List<PrefItem> items) {
        // Always a new list, so the splash can add to it without changing the caller's list; null
        // gives an empty list. config is not read.
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }
}
