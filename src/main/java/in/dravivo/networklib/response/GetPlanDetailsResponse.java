/*
 * Holds the plan-details reply that Gson builds from JSON. Each @SerializedName field takes the
 * value of its named key, and a key missing from the JSON leaves its field null. The accessors
 * only read or replace those values. Every scalar is a String, so callers must parse any price,
 * day count or status themselves. The nested list type holds one entry per plan and is filled the
 * same way.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

import java.util.List;

public class GetPlanDetailsResponse  extends BaseResponse {
    @SerializedName("agent_name")
    private String agentName;
    @SerializedName("dist_plan_details")
    private String distPlanDetails;
    @SerializedName("paid_plan_expiry")
    private String paidPlanExpiry;
    @SerializedName("paid_plan_status")
    private String paidPlanStatus;
    /**
     * These two keys map to plain Strings, so Gson accepts a string, number or boolean here and
     * rejects an array or object under either key.
     */
    @SerializedName("plan_detail_list_free")
    private String planDetailListFree;
    /**
     * The field says Details while the key says detail; Gson matches only the annotated key.
     */
    @SerializedName("plan_detail_list_subscription")
    private String planDetailsListSubscription;
    /**
     * With no annotation, Gson's default naming reads the JSON key spelled like the field, so
     * renaming this field changes the key it reads.
     */
    private List<PlanDetailList> plan_detail_list;

    public String getAgentName() {
        return agentName;
    }

    public String getDistPlanDetails() {
        return distPlanDetails;
    }

    public String getPaidPlanExpiry() {
        return paidPlanExpiry;
    }

    public String getPaidPlanStatus() {
        return paidPlanStatus;
    }

    public String getPlanDetailListFree() {
        return planDetailListFree;
    }

    public String getPlanDetailsListSubscription() {
        return planDetailsListSubscription;
    }

    /**
     * Returns the list field itself, which is null when the key was absent, so check before
     * iterating.
     */
    public List<PlanDetailList> getPlan_detail_list() {
        return plan_detail_list;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setDistPlanDetails(String distPlanDetails) {
        this.distPlanDetails = distPlanDetails;
    }

    public void setPaidPlanExpiry(String paidPlanExpiry) {
        this.paidPlanExpiry = paidPlanExpiry;
    }

    public void setPaidPlanStatus(String paidPlanStatus) {
        this.paidPlanStatus = paidPlanStatus;
    }

    public void setPlanDetailListFree(String planDetailListFree) {
        this.planDetailListFree = planDetailListFree;
    }

    public void setPlanDetailsListSubscription(String planDetailsListSubscription) {
        this.planDetailsListSubscription = planDetailsListSubscription;
    }

    public void setPlan_detail_list(List<PlanDetailList> plan_detail_list) {
        this.plan_detail_list = plan_detail_list;
    }

    /**
     * Static so Gson can create instances without an enclosing response; one object maps each
     * element of the plan_detail_list array.
     */
    public static class PlanDetailList {
        @SerializedName("agentId")
        private String agentId;
        @SerializedName("expiryDays")
        private String expiryDays;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("inclusivePlan")
        private String inclusivePlan;
        /**
         * This is the only key here in snake case, so each key must be spelled exactly as
         * annotated.
         */
        @SerializedName("initial_price")
        private String initialPrice;
        @SerializedName("planDesc")
        private String planDesc;
        @SerializedName("planName")
        private String planName;
        @SerializedName("planStatus")
        private String planStatus;
        /**
         * Both prices are text, so comparing or summing them needs parsing first, and a missing
         * key gives null rather than zero.
         */
        @SerializedName("price")
        private String price;

        public String getAgentId() {
            return agentId;
        }

        public String getExpiryDays() {
            return expiryDays;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getInclusivePlan() {
            return inclusivePlan;
        }

        public String getInitialPrice() {
            return initialPrice;
        }

        public String getPlanDesc() {
            return planDesc;
        }

        public String getPlanName() {
            return planName;
        }

        public String getPlanStatus() {
            return planStatus;
        }

        public String getPrice() {
            return price;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setExpiryDays(String expiryDays) {
            this.expiryDays = expiryDays;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setInclusivePlan(String inclusivePlan) {
            this.inclusivePlan = inclusivePlan;
        }

        public void setInitialPrice(String initialPrice) {
            this.initialPrice = initialPrice;
        }

        public void setPlanDesc(String planDesc) {
            this.planDesc = planDesc;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setPlanStatus(String planStatus) {
            this.planStatus = planStatus;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
