/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: one endpoint of the stub server. Each endpoint is its own Handler file, registered with
 * one line in StubServer.registerEndpoints.
 */
package stubserver;

@FunctionalInterface
public interface Handler {

    /** Computes the answer to [request] from the request and the data set. */
    Response handle(Request request, Data data);
}
