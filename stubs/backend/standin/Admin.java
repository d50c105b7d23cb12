/**
 * Part of the backend stand-in (see Backend): the paths of administrator moderation: enabling and blocking listings, posts and offers.
 */
package standin;

final class Admin {

    static void serve(Backend b) {
    }
}
