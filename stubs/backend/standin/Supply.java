/**
 * Part of the backend stand-in (see Backend): the paths of supply and purchase requests: details, publishing, editing, reports, collections, one's own listings.
 */
package standin;

final class Supply {

    static void serve(Backend b) {
    }
}
