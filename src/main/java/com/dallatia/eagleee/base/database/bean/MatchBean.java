/*
 * Plain data holder pairing a subscription type and a vote type as ints.
 */
package com.dallatia.eagleee.base.database.bean;

public class MatchBean {
    public int subscribeType;
    public int voteType;
}
