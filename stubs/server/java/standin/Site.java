package standin;

import java.io.IOException;

/**
 * Stand-in server (stubs/server): what one host (or group of hosts) serves. A site is registered
 * for its host names with {@link StandInServer#site}; requests are dispatched on the Host header.
 */
interface Site {

    /** answers the request; throw {@link Http.Answer} to refuse it */
    void handle(Http x) throws IOException;
}
