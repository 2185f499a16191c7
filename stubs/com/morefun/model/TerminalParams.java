/*
 * Stand-in for com.morefun.model.TerminalParams of the MoreFun mPOS SDK: the reader's terminal
 * parameters. The app's code reads none of them.
 */
package com.morefun.model;

public class TerminalParams {
}
