package in.dravivo.merchant.jobs.aeps;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.AgentBackend;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.SignedIn;

/**
 * Not a test: the way to an AEPS screen from the home screen. The agent did today's daily AEPS
 * login already (the backend keeps its date), taps the item on the home AEPS grid, the app runs
 * its partner checks and opens the partner's screen for it.
 */
final class HomeGrid {

    private HomeGrid() {
    }

    static Activity open(SignedIn session, String gridLabel) throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        AgentBackend.Agent agent = session.harness.backend.agent(AppHarness.MOBILE);
        agent.attributes.put("aeps2fa:" + agent.aepsPartner, today);
        agent.attributes.put("aeps2fa:" + agent.aepsPartner + ":DEPOSIT", today);
        session.tapText(session.home, gridLabel);
        return session.next();
    }
}
