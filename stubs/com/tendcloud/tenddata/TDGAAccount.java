// Stand-in for the TalkingData Game Analytics SDK's class TDGAAccount: each change reports
// the account with its id, type and game server as one Log line under TalkingDataGA.TAG.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

    public enum AccountType { ANONYMOUS }

    private final String accountId;
    private AccountType accountType;
    private String gameServer;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        TDGAAccount account = new TDGAAccount(accountId);
        account.send();
        return account;
    }

    public void setAccountType(AccountType type) {
        accountType = type;
        send();
    }

    public void setGameServer(String server) {
        gameServer = server;
        send();
    }

    private void send() {
        Log.i(TalkingDataGA.TAG, "account id=" + accountId + " type=" + accountType + " gameServer=" + gameServer);
    }
}
