/**
 * Part of the backend stand-in (see Backend): the paths of the home tab and what it opens: news, price offers, strong enterprises.
 */
package standin;

final class Home {

    static void serve(Backend b) {
    }
}
