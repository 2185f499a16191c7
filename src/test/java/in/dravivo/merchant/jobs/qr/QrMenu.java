package in.dravivo.merchant.jobs.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

/**
 * Not a test: the QR_PAYMENTS items have no home entry; the code reaches them through the
 * transaction list's LAUNCH_TXN link (jobs.md R.1), which a link from outside the app starts.
 */
final class QrMenu {

    private QrMenu() {
    }

    static Activity open(SignedIn agent, String code) throws Exception {
        agent.harness.launch(new Intent("LAUNCH_TXN").setClassName(agent.harness.app, NewTransactionListActivity.class.getName())
                .putExtra("txn_code", code));
        agent.settle();
        return agent.next();
    }

    /**
     * The agent asks the customer (payer field) for the amount; the customer pays; the result
     * screen shows it and the server booked it under the item's code.
     */
    static void customerPays(SignedIn agent, String code, int payerField, String payer, int amountField, String amount) throws Exception {
        Activity screen = open(agent, code);
        SignedIn.type(screen, payerField, payer);
        SignedIn.type(screen, amountField, amount);
        Activity result = agent.submit(screen, ((TransactionActivity) screen).actionButton);
        String shown = SignedIn.texts(result);
        assertTrue(shown, shown.contains("Rs " + amount + ".00 received from " + payer));
        assertEquals(code, agent.harness.backend.last("initiateMerchantPayment").headers.get("functionsubcode"));
        AgentBackend.Agent account = agent.harness.backend.agent(AppHarness.MOBILE);
        JsonObject booked = account.transactions.get(account.transactions.size() - 1);
        assertEquals(code, booked.get("txnType").getAsString());
        assertEquals(amount + ".00", booked.get("amount").getAsString());
    }
}
