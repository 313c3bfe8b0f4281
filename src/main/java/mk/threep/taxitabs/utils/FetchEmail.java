/*
 * Reads Google-type accounts from AccountManager and returns the name of the first one, or an
 * empty string when there are none.
 */
package mk.threep.taxitabs.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

public class FetchEmail {

	   @TargetApi(Build.VERSION_CODES.ECLAIR)
	public String getEmail(Context con) {
	      AccountManager accountManager = AccountManager.get(con); 
	      Account account = null;
	      // When several accounts exist, the order of this array decides which one is returned.
	      Account[] accounts = accountManager.getAccountsByType("com.google");
	      if(accounts.length > 0)account = accounts[0];
	      else return "";
	      return account.name; 
	 }  
}
