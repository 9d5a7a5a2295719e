/*
 * Maps a plan JSON object through Jackson, renaming slug, billing_interval and usage_quota to Java
 * fields. It picks a localized display name by checking whether the billing interval equals 12.
 */
package com.evbevik.grammarfix.android.bean;

import android.content.Context;

import com.evbevik.grammarfix.android.R;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Plan {

    public int id;
    @JsonProperty("slug")
    public String storeProductId;
    @JsonProperty("billing_interval")
    public int billingInterval;
    @JsonProperty("usage_quota")
    public int usageQuota;

    /**
     * Only an interval of exactly 12 counts as yearly; 1 or 6 both return false.
     */
    public boolean isYearly() {
        return billingInterval == 12;
    }

    /**
     * Any other interval falls back to the monthly label, including 0 when Jackson found no key.
     */
    public String getShowName(Context context) {
        if (isYearly()) {
            return context.getString(R.string.yearly_plus_plan);
        }
        return context.getString(R.string.monthly_plus_plan);
    }
}
