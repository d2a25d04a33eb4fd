/*
 * Runnable posted by GenerateCreditDialog.showCredit that writes the credit count into the title
 * and formats it into the generating_credit string for the content.
 */
package ui.dialog;

import com.knkelly.suno.R;

public final class CreditUpdater implements Runnable {
    public final GenerateCreditDialog dialog;
    public final int credit;

    public CreditUpdater(GenerateCreditDialog generateCreditDialog, int credit) {
        this.dialog = generateCreditDialog;
        this.credit = credit;
    }

    @Override
    public final void run() {
        GenerateCreditDialog creditDialog = this.dialog;
        int credit = this.credit;
        // Concatenating with an empty string turns the int into text; passing the int to setText
        // would be read as a resource id instead.
        creditDialog.titleView.setText("" + credit);
        creditDialog.contentView.setText(creditDialog.getContext().getString(R.string.generating_credit, "" + credit));
    }
}
