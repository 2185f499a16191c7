package in.dravivo.merchant.jobs.insurance;

import in.dravivo.merchant.SignedIn;

/** Not a test: earlier today the agent sold a customer a Tata AIG two-wheeler policy (quote, proposal, payment). */
final class AigPolicy {

    private AigPolicy() {
    }

    /** The proposal number of the policy sold for this vehicle (KA 01 AB 1234 as "KA","01","AB","1234") and customer. */
    static String sold(SignedIn agent, String[] vehicle, String mobile) throws Exception {
        String quote = agent.harness.serverCall("insuranceQuote", "{\"request\":{\"partnerId\":\"AIG\",\"term\":\"1\",\"vehicleDetails\":"
                + "{\"registrationNumber1\":\"" + vehicle[0] + "\",\"registrationNumber2\":\"" + vehicle[1] + "\",\"registrationNumber3\":\""
                + vehicle[2] + "\",\"registrationNumber4\":\"" + vehicle[3] + "\"}}}").get("quoteNumber").getAsString();
        String proposal = agent.harness.serverCall("insuranceProposal", "{\"request\":{\"quoteNumber\":\"" + quote + "\",\"customerDetails\":"
                + "{\"firstName\":\"Sunil\",\"lastName\":\"Kumar\",\"mobileNumber\":\"" + mobile + "\"}}}").get("proposalNumber").getAsString();
        agent.harness.serverCall("insurancePayment", "{\"request\":{\"partnerId\":\"AIG\",\"clientRefNumber\":\"" + proposal + "\"}}");
        return proposal;
    }
}
