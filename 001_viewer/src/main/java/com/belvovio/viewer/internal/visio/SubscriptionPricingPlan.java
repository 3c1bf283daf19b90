/*
 * Plain holder pairing a boxed numeric id with a ChartItemInfo pricing plan, each read and written
 * only through its getter and setter.
 */
package com.belvovio.viewer.internal.visio;

public class SubscriptionPricingPlan {
    private Long _id;
    private ChartItemInfo _pricing_plan;

    /**
     * Returns null until setId is called, because the field is a boxed Long with no initial value.
     */
    public Long getId() {
        return _id;
    }

    public void setId(Long value) {
        _id = value;
    }

    public ChartItemInfo getPricing_plan() {
        return _pricing_plan;
    }

    public void setPricing_plan(ChartItemInfo value) {
        _pricing_plan = value;
    }
}
