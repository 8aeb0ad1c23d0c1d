/*
 * Handles clicks in the account edit popup, and the action code given to the constructor picks the
 * behavior: 0 and 1 close the popup, 2 flips password visibility, and any other value saves.
 * Saving reads the popup's five input fields, turns a missing field or missing text into an empty
 * string, and checks the required fields in order. If they pass, it builds an AccountBean and
 * passes it to the popup's onSaved callback. The popup's fields, its current account and gameType
 * are read at click time, so they must be set before the click.
 */
package app.account.ui;

import app.collect.AdSupportUtils;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.cytatro.eysfz.base.database.bean.AccountBean;

import strings.StringUtils;

public final class AccountSaveListener implements View.OnClickListener {
    public final AccountEditPopup owner;
    /**
     * Set once per button when the listener is created; any value other than 0, 1 or 2 makes this
     * a save button.
     */
    public final int action;

    public AccountSaveListener(AccountEditPopup accounteditpopup, int i) {
        action = i;
        owner = accounteditpopup;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: 
                owner.dismiss();
                return;

            case 1: 
                owner.dismiss();
                return;

            case 2: 
                // XOR with true flips the flag, and the view is refreshed right after so the field
                // matches it.
                owner.passwordVisible = owner.passwordVisible ^ true;
                owner.updatePasswordVisibility();
                return;

            default: {
                // Stays null unless every required field passes, so a failed check leads to no
                // callback.
                AccountBean accountbean = null;

                EditText gameNameField = owner.gameNameField;
                Editable gameNameEditable;
                String gameNameText;
                String gameName;
                // A missing field or null text counts as empty instead of failing; the same
                // pattern repeats for every field below.
                if (gameNameField != null && (gameNameEditable = gameNameField.getText()) != null
                        && (gameNameText = gameNameEditable.toString()) != null) {
                    gameName = StringUtils.normalize(gameNameText).toString();
                } else {
                    gameName = null;
                }
                if (gameName == null) {
                    gameName = "";
                }

                EditText gameIdField = owner.gameIdField;
                Editable gameIdEditable;
                String gameIdText;
                String gameIdValue;
                if (gameIdField != null && (gameIdEditable = gameIdField.getText()) != null
                        && (gameIdText = gameIdEditable.toString()) != null) {
                    gameIdValue = StringUtils.normalize(gameIdText).toString();
                } else {
                    gameIdValue = null;
                }
                String gameId = gameIdValue == null ? "" : gameIdValue;

                EditText accountField = owner.accountField;
                Editable accountEditable;
                String accountText;
                String accountName;
                if (accountField != null && (accountEditable = accountField.getText()) != null
                        && (accountText = accountEditable.toString()) != null) {
                    accountName = StringUtils.normalize(accountText).toString();
                } else {
                    accountName = null;
                }
                if (accountName == null) {
                    accountName = "";
                }

                EditText passwordField = owner.passwordField;
                Editable passwordEditable;
                String passwordText;
                String password;
                if (passwordField != null && (passwordEditable = passwordField.getText()) != null
                        && (passwordText = passwordEditable.toString()) != null) {
                    password = StringUtils.normalize(passwordText).toString();
                } else {
                    password = null;
                }
                if (password == null) {
                    password = "";
                }

                EditText remarkField = owner.remarkField;
                Editable remarkEditable;
                String remarkText;
                String remarkValue;
                if (remarkField != null && (remarkEditable = remarkField.getText()) != null
                        && (remarkText = remarkEditable.toString()) != null) {
                    remarkValue = StringUtils.normalize(remarkText).toString();
                } else {
                    remarkValue = null;
                }
                String remark = remarkValue == null ? "" : remarkValue;

                // Checks run in the order game name, account, password, so only the first empty
                // one is reported; game id and remark may be empty.
                if (gameName.length() == 0) {
                    AdSupportUtils.showMessage("\u8bf7\u8f93\u5165\u6e38\u620f\u540d\u79f0");
                } else if (accountName.length() == 0) {
                    AdSupportUtils.showMessage("\u8bf7\u8f93\u5165\u8d26\u53f7");
                } else if (password.length() == 0) {
                    AdSupportUtils.showMessage("\u8bf7\u8f93\u5165\u5bc6\u7801");
                } else {
                    // One timestamp is the update time and, for a new account, the creation time
                    // too: with no current account the bean gets id 0 and both times equal this
                    // value.
                    long l = System.currentTimeMillis();
                    // Keep id and creation time of an edited account
                    AccountBean current = owner.account;
                    accountbean = new AccountBean(current != null ? current.getId() : 0L, gameName, gameId,
                            accountName, password, owner.gameType, remark,
                            current != null ? current.getCTime() : l, l);
                }
                if (accountbean != null) {
                    // This path does not dismiss the popup itself.
                    owner.onSaved.invoke(accountbean);
                }
                return;
            }
        }
    }
}
