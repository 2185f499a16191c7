package unnamed;

import org.apache.http.conn.routing.RouteInfo;

/**
 * Route comparison to determine differences between already established and planned routes.
 */
@StatelessComponent
public class RouteComparator implements RouteDirector {


    /**
     * Provides the next step from an established to a planned route.
     *
     * @param planned   the planned route
     * @param actual    the already established route, or
     *                  {@code null} if there is none
     *
     * @return a step code indicating what should be done to get from the
     * established route to the planned route, or -1 if that is not possible
     */
    @Override
    public int compare(RouteInfo planned, RouteInfo actual) {

        // The planned route must not be null. A null actual route is accepted and treated as
        // unconnected.
        ArgumentChecks.notNull(planned, "Planned route");

        int step;

        // When actual.a() is below 1, the result depends only on the planned route.
        if ((actual == null) || (actual.a() < 1)) { // --- unconnected

            step = getUnconnectedAction(planned);

        } else { // actual is connected

            // A planned a() above 1 uses the multi-hop rules. Otherwise the direct-route rules
            // apply.
            if (planned.a() > 1)
                step = compareMultiHopRoutes(planned, actual);
            else
                step = compareDirectRoutes(planned, actual);
        }

        return step;
    }

    public int compareDirectRoutes(RouteInfo planned, RouteInfo actual) {

        // Every empty branch below keeps -1, meaning the planned route cannot be reached from the
        // actual one.
        int step = -1;

        // actual route has more than one hop
        if (actual.a() > 1) {

        }

        // differences in the first hop
        else if (!planned.C().equals(actual.C())) {

        }

        // differences in the route characteristics
        else if (planned.isSecure() != actual.isSecure()) {

        }

        // local addresses must match or be unset
        else if (planned.getLocalAddress() == null || planned.getLocalAddress().equals(actual.getLocalAddress())) {

            // the actual route already matches
            step = 0;
        }

        return step;
    }

    public int getUnconnectedAction(RouteInfo planned) {
        // Step code for a fresh connection: 2 when planned.a() exceeds 1, otherwise 1.
        return (planned.a() > 1) ? 2 : 1;
    }

    public int compareMultiHopRoutes(RouteInfo planned, RouteInfo actual) {

        int step = -1;

        // nothing connected yet
        if (actual.a() <= 1) {

        }

        // target differs
        else if (!planned.C().equals(actual.C())) {

        }

        else {

            final int plannedhops = planned.a();
            final int actualhops = actual.a();

            // actual with more hops cannot be a partial route for planned
            if (plannedhops < actualhops) {

            }

            else {

                // match the hops along the common route
                boolean proxiesmatch = true;
                // Compares the hop targets at indexes 0 through actualhops-2. The loop stops at
                // the first mismatch.
                for (int i = 0; (i < actualhops-1) && proxiesmatch; i++) {
                    proxiesmatch = planned.getHopTarget(i).equals(actual.getHopTarget(i));
                }

                if (!proxiesmatch) {

                }

                // the hops match for the first actualhops-1 path elements
                else if (plannedhops > actualhops) {

                    // planned route has more hops
                    step = 4;
                }

                // actual has a flag that the planned route lacks
                else if (actual.b() && !planned.b() || actual.g() && !planned.g()) {

                }

                else if (planned.b() && !actual.b()) {

                    // Checked before g(), so when actual lacks both b() and g(), step 3 is
                    // returned first.
                    step = 3;
                }

                else if (planned.g() && !actual.g()) {

                    step = 5;
                }

                // error in secure flag
                else if (planned.isSecure() != actual.isSecure()) {

                }

                // all attributes of actual match the planned route
                else {

                    // 0 means the actual route already satisfies the plan and no step is needed.
                    step = 0;

                } // route matches
            } // actual not longer

        } // actual not nonempty

        return step;
    }

}
