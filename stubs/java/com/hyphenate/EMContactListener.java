// Stand-in for the IM client SDK's contact listener: told when a contact of the current user is
// added or deleted on the in-memory server.
package com.hyphenate;

public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);
}
