/**
 * Part of the backend stand-in (see Backend): the paths of account and settings: password reset, profile, settings, password change, cancellation, push switch, feedback.
 */
package standin;

final class Account {

    static void serve(Backend b) {
    }
}
