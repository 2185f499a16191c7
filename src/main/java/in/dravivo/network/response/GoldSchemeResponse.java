/*
 * Carries a points reply on top of the GenericResponse fields: an AgentPoints block with one point
 * total, and a Response block with a count and its own points. toString prints the object as JSON
 * through Gson.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoldSchemeResponse extends GenericResponse {
    @SerializedName("agentPoints")
    @Expose
    private AgentPoints agentPoints;
    @SerializedName("response")
    @Expose
    private Response response;

    public GoldSchemeResponse() {
    }

    public AgentPoints getAgentPoints() {
        return this.agentPoints;
    }

    public Response getResponse() {
        return this.response;
    }

    public void setAgentPoints(final AgentPoints agentPoints) {
        this.agentPoints = agentPoints;
    }

    public void setResponse(final Response response) {
        this.response = response;
    }

    public String toString() {
        return new Gson().toJson(this);
    }

    public static class AgentPoints {

        /**
         * Primitive int, so a missing value reads as 0 and cannot be told apart from a real zero.
         * Response.points is an Integer and stays null in that case.
         */
        @SerializedName("points")
        @Expose
        private int points;

        public AgentPoints() {
        }

        public int getPoints() {
            return this.points;
        }

        public void setPoints(final int points) {
            this.points = points;
        }
    }

    public static class Response {

        /**
         * Both fields are boxed, so they are null when unset; unboxing a null count or points
         * throws NullPointerException.
         */
        @SerializedName("count")
        @Expose
        private Integer count;
        @SerializedName("points")
        @Expose
        private Integer points;

        public Response() {
        }

        public Integer getCount() {
            return this.count;
        }

        public Integer getPoints() {
            return this.points;
        }

        public void setCount(final Integer count) {
            this.count = count;
        }

        public void setPoints(final Integer points) {
            this.points = points;
        }
    }
}
