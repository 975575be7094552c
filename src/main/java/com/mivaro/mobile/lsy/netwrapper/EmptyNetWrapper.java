/*
 * Serves only as the upper bound for DefaultNetTaskProcessor's task type, and has no members.
 */
package com.mivaro.mobile.lsy.netwrapper;

public class EmptyNetWrapper {
}
