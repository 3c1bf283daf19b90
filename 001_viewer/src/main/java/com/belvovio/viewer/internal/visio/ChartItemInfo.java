package com.belvovio.viewer.internal.visio;

/**
 * The pricing plan of a metered subscription ({@link SubscriptionPricingPlan#getPricing_plan()}),
 * a data bean of the metered-usage service; nothing here reads its fields yet.
 */
public class ChartItemInfo {
}
