package com.firebase.client;

/**
 * Stand-in for the Firebase 2.x client's Firebase reference. The Firebase service can't be had
 * here, so this reads the data tree that the server stand-in (stubs/server) serves at the given
 * url, and checks custom tokens with it. References made by child() share their root's session.
 */
public class Firebase extends Query {

    public Firebase(String url) {
        super(new Repo(url), "", 0);
    }

    private Firebase(Repo repo, String path) {
        super(repo, path, 0);
    }

    public Firebase child(String childPath) {
        StringBuilder joined = new StringBuilder(path);
        for (String key : childPath.split("/")) {
            if (!key.isEmpty()) {
                joined.append(joined.length() == 0 ? "" : "/").append(key);
            }
        }
        return new Firebase(repo, joined.toString());
    }

    /** Ends every session made so far, as the real client's goOffline disconnects it. */
    public static void goOffline() {
        Repo.goOffline();
    }

    /** The server checks the token; an expired one fails with {@link FirebaseError#EXPIRED_TOKEN}. */
    public void authWithCustomToken(String token, AuthResultHandler handler) {
        repo.auth(token, handler);
    }

    public void unauth(CompletionListener listener) {
        repo.unauth(this, listener);
    }

    public interface AuthResultHandler {

        void onAuthenticated(AuthData authData);

        void onAuthenticationError(FirebaseError error);
    }

    public interface CompletionListener {

        void onComplete(FirebaseError error, Firebase ref);
    }
}
