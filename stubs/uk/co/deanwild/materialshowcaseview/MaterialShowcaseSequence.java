// Replacement for the tour library's class of this name, written from TaxActivity's use.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its items one after another, each after the config's delay. The number of items
 * dismissed is kept under the sequence id, so a later start goes on with the first unseen item
 * and a finished tour never shows again.
 */
public class MaterialShowcaseSequence {
    private final Activity activity;
    private final SharedPreferences prefs;
    private final String key;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.prefs = activity.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
        this.key = "status_" + sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public void addSequenceItem(MaterialShowcaseView item) {
        item.sequence = this;
        items.add(item);
    }

    public void start() {
        int seen = prefs.getInt(key, 0);
        if (seen < items.size()) {
            items.get(seen).show(activity, config.delay);
        }
    }

    void onItemDismissed() {
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
        start();
    }
}
