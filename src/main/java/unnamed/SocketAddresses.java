/*
 * Appends the text form of a socket address to a buffer. An InetSocketAddress gives the numeric
 * host address, a colon and the port; any other address gives its toString. Args.notNull throws
 * IllegalArgumentException when either argument is null.
 */
package unnamed;

import org.apache.http.util.Args;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

/**
 * Helpers for formatting {@link SocketAddress}es.
 */
public final class SocketAddresses {

    public static void appendAddress(final StringBuilder buffer, final SocketAddress remoteAddress) {
        Args.notNull(buffer, "Buffer");
        Args.notNull(remoteAddress, "Socket address");
        if (remoteAddress instanceof InetSocketAddress) {
            final InetSocketAddress remoteInetAddress = (InetSocketAddress) remoteAddress;
            final InetAddress inetAddress = remoteInetAddress.getAddress();
            // An unresolved address has no InetAddress, so the Object overload appends "null"
            // before the colon and port.
            buffer.append(inetAddress != null ? inetAddress.getHostAddress() : inetAddress)
                    .append(':')
                    .append(remoteInetAddress.getPort());
        } else {
            buffer.append(remoteAddress);
        }
    }

}
