package com.dalmenia.ordermanager.Event;

import com.dalmenia.ordermanager.Data.Models.BranchModel;

/**
 * Holds one event type as a static nested class, so it is built without an EventClass instance.
 */
public class EventClass {

    public static class HomePresenterToAllTabs {
        private BranchModel message;

        /**
         * Keeps the given BranchModel reference as it is, not a copy, so later changes to that
         * model are visible to the receiver.
         */
        public HomePresenterToAllTabs(BranchModel message) {
            this.message = message;
        }

        public BranchModel getMessage() {
            return message;
        }
    }
}
