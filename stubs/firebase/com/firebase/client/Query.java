package com.firebase.client;

/**
 * Stand-in for the Firebase 2.x client's Query: a location in the server stand-in's tree,
 * optionally narrowed to its last n children.
 */
public class Query {

    final Repo repo;
    final String path;
    final int limit;

    Query(Repo repo, String path, int limit) {
        this.repo = repo;
        this.path = path;
        this.limit = limit;
    }

    /** Delivers the value at once and again whenever it changes, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.listen(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        repo.unlisten(this, listener);
    }

    /** The last {@code limit} children, as the deprecated 2.x limit (= limitToLast). */
    public Query limit(int limit) {
        return new Query(repo, path, limit);
    }
}
