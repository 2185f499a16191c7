package unnamed;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

/**
 * A route planner implementation which consults a {@link java.net.ProxySelector} to determine the
 * proxy host for a given target. If no HTTP proxy is selected, no proxy host is returned.
 */
@ThreadSafeType
public class ProxyRoutePlanner extends AbstractRoutePlanner {

    /**
     * Never null after construction unless ProxySelector.getDefault() is null, because a null
     * argument is replaced by the system-wide default selector.
     */
    public final ProxySelector proxySelector;

    /**
     * Creates a new proxy route planner.
     *
     * @param schreg the scheme resolver, passed on to the base planner.
     * @param proxySelec the proxy selector, or {@code null} for the
     *        {@link ProxySelector#getDefault() system-wide default}
     */
    public ProxyRoutePlanner(final SchemeResolver schreg, final ProxySelector proxySelec) {
        super(schreg);
        this.proxySelector = proxySelec != null ? proxySelec : ProxySelector.getDefault();
    }

    /**
     * Creates a new proxy route planner without a scheme resolver.
     *
     * @param proxySelec the proxy selector, or {@code null} for the
     *        {@link ProxySelector#getDefault() system-wide default}
     */
    public ProxyRoutePlanner(final ProxySelector proxySelec) {
        this(null, proxySelec);
    }

    @Override
    public HttpHost determineProxyHost(
            final HttpHost target,
            final OutgoingRequest request,
            final ExchangeContext context) throws HttpException {
        URI targetURI = null;
        try {
            // ProxySelector.select takes a URI, so the target host is converted first; a host that
            // does not parse ends the call with an HttpException carrying the cause.
            targetURI = new URI(target.toURI());
        } catch (URISyntaxException ex) {
              throw new HttpException("Cannot convert host to URI: " + target, ex);
        }
        final List<Proxy> proxies = this.proxySelector.select(targetURI);
        // selectProxy never returns null, so p.type() below is safe even for an empty list.
        final Proxy p = selectProxy(proxies);
        HttpHost result = null;
        // DIRECT, including Proxy.NO_PROXY, leaves the result null, which means the target is
        // reached without a proxy.
        if (p.type() == Proxy.Type.HTTP) {
            // convert the socket address to an HttpHost
            if (!(p.address() instanceof InetSocketAddress)) {
                // Only an InetSocketAddress gives a host and port for an HttpHost; any other
                // address kind fails the request.
                throw new HttpException("Unable to handle non-Inet proxy address: "+p.address());
            }
            final InetSocketAddress isa = (InetSocketAddress) p.address();
            result = new HttpHost(toHostString(isa), isa.getPort());
        }
        return result;
    }

    /**
     * Chooses one proxy from a list of available proxies: the first
     * DIRECT or HTTP entry, or {@link Proxy#NO_PROXY Proxy.NO_PROXY}
     * if the list holds no such entry.
     *
     * @param proxies    the available proxies
     *
     * @return the selected proxy
     */
    public final Proxy selectProxy(List<Proxy> proxies) {
        // Stays null until the first HTTP or DIRECT entry, and the loop stops there, so list order
        // decides. Example: [SOCKS, HTTP a, DIRECT] yields HTTP a.
        Proxy result = null;

        // check the list for one we can use
        for (int i = 0; (result == null) && (i < proxies.size()); i++) {
            final Proxy p = proxies.get(i);
            switch (p.type()) {
            case HTTP:
            case DIRECT:
                result = p;
                break;
            case SOCKS:
                // SOCKS hosts are not handled on the route level.
                break;
            }
        }  // for i

        if (result == null) {
            // no proxy/direct in the list, or an empty list
            result = Proxy.NO_PROXY;
        }

        return result;
    }


    /**
     * Obtains a host string from an address.
     *
     * @param isa the socket address
     *
     * @return a host string, either as a host name or as a literal IP address
     */
    public final String toHostString(InetSocketAddress isa) {
        String result = null;

        // An unresolved address has no InetAddress, so its host name is used as given; otherwise
        // getHostAddress gives the literal IP text.
        if (isa.isUnresolved()) {
            result = isa.getHostName();
        } else {
            InetAddress ia = isa.getAddress();
            result = ia.getHostAddress();
        }

        return result;
    }

}
