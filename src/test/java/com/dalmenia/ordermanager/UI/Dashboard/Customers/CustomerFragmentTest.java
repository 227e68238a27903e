/*
 * Checks the customer tab of the dashboard end to end against a local backend: the list and pull
 * to refresh, search, paging, the add and edit dialogs with loyalty choices, the address dialogs,
 * signing out when the backend no longer knows the user, and what a cashier may not do. open()
 * signs in, builds TabActivity, finds the CustomerFragment's view and waits for the first page.
 * Rows are compared as one string of their visible texts, each followed by "|", so one assertion
 * fixes both labels and values in order. Changes from outside the app go straight to the backend
 * through post(), and failures are injected with serverAnswers.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalmenia.ordermanager.AppTestBase;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity.TabActivity;
import com.dalmenia.ordermanager.UI.LoginManage.LoginActivity;
import com.dalmenia.ordermanager.Utils.UserHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerFragmentTest extends AppTestBase {

    /**
     * controller, tab, root and list are set only by open(), so each test calls it first.
     */
    private ActivityController<TabActivity> controller;
    private TabActivity tab;
    private View root;
    private RecyclerView list;

    private void open(String user, String password) throws InterruptedException {
        signIn(user, password);
        controller = Robolectric.buildActivity(TabActivity.class).setup();
        tab = controller.get();
        // Each call pops one started intent, so the loop empties the queue; later checks then see
        // only activities started during the test.
        while (shadowOf(tab).getNextStartedActivity() != null) {
            // what the sign-in started
        }
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerFragment) {
                // If no CustomerFragment is attached, root stays null and the next line fails.
                root = f.getView();
            }
        }
        list = root.findViewById(R.id.customer_table_RV);
        // The first page arrives asynchronously, so the test waits until the adapter holds rows.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return count() > 0;
            }
        });
        settle();
    }

    /** The fragments leave the bus only when the dashboard goes. */
    @After
    public void closeDashboard() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private int count() {
        // Refreshing replaces the adapter, so the count is read from the current one on each call.
        return list.getAdapter().getItemCount();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted layout and click effects have
        // happened before a check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View rowView(int position) {
        // Scrolls first and runs the layout pass, because only laid-out rows have a view holder.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts a user sees in the row, "|" after each. */
    private String row(int position) {
        return texts(rowView(position));
    }

    private static String texts(View v) {
        // A hidden view and all its children add nothing, so an invisible EDIT button leaves no
        // "EDIT|" in the row.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            // An EditText is also a TextView, so typed values appear too; the visible texts
            // "Name:" and "Ali Hassan" give "Name:|Ali Hassan|".
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        // The instanceof check in the loop condition makes leaf views such as images yield an
        // empty string.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private void waitForRow(final int position, final String text) throws InterruptedException {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Checks the count first because row() on a position past the end finds no view
                // holder.
                return count() > position && row(position).contains(text);
            }
        });
    }

    private void search(String text) {
        EditText box = root.findViewById(R.id.search_customerET);
        box.setText(text);
        // Only the key-down of Enter is sent; that alone starts the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** What the pull gesture ends in: the spinner shows and the layout's refresh listener runs. */
    private void pullToRefresh() throws Exception {
        final SwipeRefreshLayout swipe = root.findViewById(R.id.swipeRefresh);
        final Object adapter = list.getAdapter();
        // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
        // read by reflection; if the field is renamed, getDeclaredField throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, as the gesture would, so the wait below can see the
        // fragment turn it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Done only when a new adapter is set and the spinner has stopped; a refresh that
                // kept the old adapter never meets this condition.
                return list.getAdapter() != adapter && !swipe.isRefreshing();
            }
        });
    }

    private void scrollToEnd() {
        // 100000 px is far past any list height, so this always reaches the last row and triggers
        // loading more.
        list.scrollBy(0, 100000);
    }

    private static Dialog dialog() {
        // Idles first, so a dialog shown by a posted task already exists.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    private static void clickRow(Dialog d, int rvId, String text) {
        idle();
        ViewGroup rv = d.findViewById(rvId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // The whole visible text must match, so "Silver" matches only a row whose sole visible
            // text is "Silver". Only rows currently attached are searched.
            if (texts(rv.getChildAt(i)).equals(text + "|")) {
                rv.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Names of the rows of a program or discount list, the marked ones in brackets. */
    private static String rows(Dialog d, int rvId) {
        idle();
        ViewGroup rv = d.findViewById(rvId);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            ImageView mark = rv.getChildAt(i).findViewById(R.id.SelectedIV);
            // A row counts as marked when its mark was created from R.drawable.table_row1, giving
            // output such as "[Gold] Silver".
            boolean on = shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.table_row1;
            String name = ((TextView) rv.getChildAt(i).findViewById(R.id.programName)).getText().toString();
            b.append(on ? "[" + name + "]" : name).append(" ");
        }
        return b.toString().trim();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void waitForClosed(final Dialog d) throws InterruptedException {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return !d.isShowing();
            }
        });
    }

    /** A call from another device or the restaurant's site, straight to the backend. */
    private static void post(String path, String form) throws Exception {
        // The form must already be URL-encoded by the caller, for example "Nadia+Farouk". The test
        // fails unless the backend answers 200.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/" + path).openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        assertEquals(200, c.getResponseCode());
    }

    /** Opens the add dialog and fills the required fields. */
    private Dialog newCustomer(String name) {
        // Fills the name, email, number, address and female gender, and leaves loyalty unset for
        // the caller to choose.
        root.findViewById(R.id.add_customer_icon).performClick();
        Dialog d = dialog();
        type(d, R.id.etName, name);
        type(d, R.id.etEmail, "nadia@mail.com");
        type(d, R.id.etEditNumber, "+971 50 999 0000");
        type(d, R.id.etAddress, "1 Corniche Road");
        click(d, R.id.checkBoxFemale);
        return d;
    }

    @Test
    public void listShowsDetailsLoyaltyAndAddressesAndPullToRefreshReloadsIt() throws Exception {
        open("manager", "manager123");
        // A page holds ten customers.
        assertEquals(10, count());
        String ali = row(0);
        // The row is passed as the message, so a failure shows the whole row.
        assertTrue(ali, ali.startsWith("Customer # |1|EDIT|Name:|Ali Hassan|Contact:|+971 55 100 1000|Email:|ali@mail.com|Gender:|Male|"
                + "Loyalty Program:|YES|Program Type:|Gold|Gold:|10% Off|Address # 1|EDIT|Street Address 1:|10 Palm Street|"));
        assertTrue(ali, ali.endsWith("Address # 2|EDIT|Street Address 1:|5 Marina Walk|Street Address 2:|Apt 12|Zip Code:|00000|"
                + "Country:|United Arab Emirates|State:|Dubai|City:|Dubai|ADD ADDRESS|"));
        assertTrue(row(1).contains("Loyalty Program:|NO|Address # 1|"));
        assertTrue(row(3).contains("Program Type:|Silver|Silver:|5% Off|"));

        // Adds customer 13 directly at the backend; the list shows it only after a refresh, and
        // program 2 with discount 3 appears as Silver, 5% Off.
        post("customer_status", "token=" + UserHelper.getToken() + "&restaurant_id=1&operation=add_customer&name=Nadia+Farouk"
                + "&gender=Female&address=1+Corniche+Road&city=Doha&country=Qatar&loyalty_program=YES&loyalty_program_id=2&loyalty_discount_id=3");
        pullToRefresh();
        // Still ten rows after the refresh: the new customer is first and the page size stays ten.
        assertEquals(10, count());
        String nadia = row(0);
        assertTrue(nadia, nadia.contains("Customer # |13|EDIT|Name:|Nadia Farouk|"));
        assertTrue(nadia, nadia.contains("Silver:|5% Off|Address # 1|EDIT|Street Address 1:|1 Corniche Road|"));
        // An empty field still shows its label, as in "State:||".
        assertTrue(nadia, nadia.contains("Country:|Qatar|State:||City:|Doha|"));
        assertTrue(row(1).contains("Name:|Ali Hassan|"));
    }

    @Test
    public void searchOnEnterShowsTheBackendsMatchesAndClearingRestoresTheList() throws Exception {
        open("manager", "manager123");
        search("zoe");
        waitForRow(0, "Name:|Zoe Adams|");
        assertEquals(1, count());
        assertTrue(row(0).contains("Customer # |12|"));

        search("nobody");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return count() == 0;
            }
        });
        // An empty result shows the textView4 message and hides the list as INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, root.findViewById(R.id.textView4).getVisibility());
        assertEquals(View.INVISIBLE, list.getVisibility());

        ((EditText) root.findViewById(R.id.search_customerET)).setText("");
        idle();
        assertEquals(10, count());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(row(0).contains("Name:|Ali Hassan|"));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageAndMovesTheOffsetOn() throws Exception {
        open("manager", "manager123");
        // Reaching the end loads the next page, which adds two rows for twelve in all.
        scrollToEnd();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return count() == 12;
            }
        });
        assertEquals(View.GONE, root.findViewById(R.id.loadmoreBar).getVisibility());

        // The next request asks from 12 on: the backend has nothing more, and nothing is added twice.
        scrollToEnd();
        // Asking again shows a loader dialog that closes without adding rows.
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        waitForClosed(loader);
        assertEquals(12, count());
        assertTrue(row(10).contains("Name:|Raj Patel|"));
        assertTrue(row(11).contains("Name:|Zoe Adams|"));
    }

    @Test
    public void aSearchOrPageTheServerFailsEndsTheLoader() throws Exception {
        open("manager", "manager123");
        // A success answer without data, and then a 500, must each close the loader.
        serverAnswers("search_customers", 200, "{\"status\":\"success\",\"msg\":\"OK\"}");
        search("zoe");
        waitForClosed(dialog());
        serverAnswers("search_customers", 500, "");
        search("ali");
        waitForClosed(dialog());

        ((EditText) root.findViewById(R.id.search_customerET)).setText("");
        serverAnswers("load_more_customers", 500, "");
        scrollToEnd();
        waitForClosed(dialog());
        assertEquals(View.GONE, root.findViewById(R.id.loadmoreBar).getVisibility());
        assertEquals(10, count());
    }

    @Test
    public void addingACustomerWithoutANameAsksForIt() throws Exception {
        open("manager", "manager123");
        root.findViewById(R.id.add_customer_icon).performClick();
        Dialog d = dialog();
        assertEquals("Add Customer", ((TextView) d.findViewById(R.id.textView2)).getText().toString());
        assertEquals("ADD CUSTOMER", ((TextView) d.findViewById(R.id.customerTV)).getText().toString());
        click(d, R.id.saveCustomerCV);
        assertEquals("Please Provide Name", toast());
        assertTrue(d.isShowing());
    }

    @Test
    public void addingACustomerChecksEachRequiredFieldInTurn() throws Exception {
        open("manager", "manager123");
        root.findViewById(R.id.add_customer_icon).performClick();
        Dialog d = dialog();
        // Filling the fields one by one makes each save ask for the next missing one, ending with
        // the gender.
        int[] fields = {R.id.etName, R.id.etEmail, R.id.etEditNumber, R.id.etAddress};
        String[] asks = {"Please Provide Email", "Please Provide Number", "Please Provide Address", "Please Select Gender"};
        for (int i = 0; i < fields.length; i++) {
            type(d, fields[i], "x");
            click(d, R.id.saveCustomerCV);
            assertEquals(asks[i], toast());
        }
        // With a gender chosen, the loyalty choice is the last thing asked for.
        click(d, R.id.checkBoxOthers);
        click(d, R.id.saveCustomerCV);
        assertEquals("Please Select Loyalty Program", toast());
        assertTrue(d.isShowing());
        assertEquals(10, count());
    }

    @Test
    public void addingACustomerWithAProgramAndDiscountStoresItOnTheBackend() throws Exception {
        open("manager", "manager123");
        Dialog d = newCustomer("Nadia Farouk");
        ((Spinner) d.findViewById(R.id.countrySpinner)).setSelection(3);
        type(d, R.id.etCity, "Doha");
        click(d, R.id.YesLP);
        assertEquals(View.VISIBLE, d.findViewById(R.id.visible_ProgramCL).getVisibility());
        // Choosing Yes shows the programs with the first one, Gold, marked.
        assertEquals("[Gold] Silver", rows(d, R.id.reward_RV));
        // Picking Silver shows its single discount, already marked.
        clickRow(d, R.id.reward_RV, "Silver");
        assertEquals("Silver", ((TextView) d.findViewById(R.id.discount_TV)).getText().toString());
        assertEquals("[5% Off]", rows(d, R.id.discount_RV));
        // Going back to Gold lists its two discounts, so Free Dessert can be picked instead.
        clickRow(d, R.id.reward_RV, "Gold");
        clickRow(d, R.id.discount_RV, "Free Dessert");
        assertEquals("10% Off [Free Dessert]", rows(d, R.id.discount_RV));
        click(d, R.id.saveCustomerCV);
        waitForClosed(d);
        // Saving puts the new customer at the top of the list without a refresh.
        assertEquals(11, count());
        assertTrue(row(0).contains("Customer # |13|EDIT|Name:|Nadia Farouk|"));

        search("nadia");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return count() == 1;
            }
        });
        String nadia = row(0);
        assertTrue(nadia, nadia.contains("Customer # |13|EDIT|Name:|Nadia Farouk|Contact:|+971 50 999 0000|Email:|nadia@mail.com|Gender:|Female|"
                + "Loyalty Program:|YES|Program Type:|Gold|Gold:|Free Dessert|"));
        assertTrue(nadia, nadia.contains("Street Address 1:|1 Corniche Road|Street Address 2:||Zip Code:||Country:|Qatar|State:||City:|Doha|"));
    }

    @Test
    public void choosingLoyaltyPreselectsTheFirstDiscountOfTheFirstProgram() throws Exception {
        open("manager", "manager123");
        Dialog d = newCustomer("Nadia Farouk");
        click(d, R.id.YesLP);
        // With no program touched, the first discount of the first program is marked.
        assertEquals("[10% Off] Free Dessert", rows(d, R.id.discount_RV));
        click(d, R.id.saveCustomerCV);
        waitForClosed(d);
        pullToRefresh();
        assertTrue(row(0).contains("Name:|Nadia Farouk|"));
        assertTrue(row(0), row(0).contains("Program Type:|Gold|Gold:|10% Off|"));
    }

    @Test
    public void editingACustomerIsWhatTheBackendReturnsOnTheNextRefresh() throws Exception {
        open("manager", "manager123");
        // Row 1 is Maria Lopez, customer 2.
        rowView(1).findViewById(R.id.edit_customerCV).performClick();
        Dialog d = dialog();
        assertEquals("Edit Customer", ((TextView) d.findViewById(R.id.textView2)).getText().toString());
        assertEquals("SAVE", ((TextView) d.findViewById(R.id.customerTV)).getText().toString());
        assertEquals("Maria Lopez", ((EditText) d.findViewById(R.id.etName)).getText().toString());
        assertEquals("11 Palm Street", ((EditText) d.findViewById(R.id.etAddress)).getText().toString());
        assertEquals("Sharjah", ((EditText) d.findViewById(R.id.etCity)).getText().toString());
        assertTrue(((android.widget.RadioButton) d.findViewById(R.id.checkBoxFemale)).isChecked());
        assertTrue(((android.widget.RadioButton) d.findViewById(R.id.NoLP)).isChecked());
        assertEquals(View.GONE, d.findViewById(R.id.visible_ProgramCL).getVisibility());

        type(d, R.id.etEditNumber, "+971 50 222 3333");
        type(d, R.id.etAddress, "2 Lake Road");
        click(d, R.id.YesLP);
        clickRow(d, R.id.reward_RV, "Silver");
        click(d, R.id.saveCustomerCV);
        waitForClosed(d);
        // The edit shows in the row at once, before any refresh.
        assertTrue(row(1).contains("Contact:|+971 50 222 3333|"));

        pullToRefresh();
        String maria = row(1);
        assertTrue(maria, maria.contains("Customer # |2|EDIT|Name:|Maria Lopez|Contact:|+971 50 222 3333|Email:|maria@mail.com|Gender:|Female|"
                + "Loyalty Program:|YES|Program Type:|Silver|Silver:|5% Off|Address # 1|EDIT|Street Address 1:|2 Lake Road|"));
        assertTrue(maria, maria.contains("Country:|United Arab Emirates|State:|Sharjah|City:|Sharjah|ADD ADDRESS|"));
    }

    @Test
    public void editingAfterASearchChangesThatCustomerOnly() throws Exception {
        open("manager", "manager123");
        search("john");
        waitForRow(0, "Name:|John Smith|");
        rowView(0).findViewById(R.id.edit_customerCV).performClick();
        Dialog d = dialog();
        type(d, R.id.etName, "John Smyth");
        click(d, R.id.saveCustomerCV);
        waitForClosed(d);
        // Saving an edit made on a search result brings back the full list, with the change
        // applied at John's own row.
        assertEquals(10, count());
        assertTrue(row(0).contains("Name:|Ali Hassan|"));
        assertTrue(row(2).contains("Customer # |3|EDIT|Name:|John Smyth|"));

        search("maria");
        waitForRow(0, "Name:|Maria Lopez|");
        assertEquals(1, count());
        // Adding an address to a searched customer also returns to the full list, with the new
        // address listed first.
        rowView(0).findViewById(R.id.newAddressLayout).performClick();
        d = dialog();
        type(d, R.id.etAddress1, "9 Lake Road");
        type(d, R.id.etState, "Sharjah");
        type(d, R.id.etCity, "Sharjah");
        click(d, R.id.updateAddressCV);
        assertFalse(d.isShowing());
        assertTrue(row(0).contains("Name:|Ali Hassan|"));
        assertTrue(row(1), row(1).contains("Name:|Maria Lopez|Contact:|+971 55 137 1811|"));
        assertTrue(row(1), row(1).contains("Address # 1|EDIT|Street Address 1:|9 Lake Road|"));
        assertTrue(row(1), row(1).contains("Address # 2|EDIT|Street Address 1:|11 Palm Street|"));
    }

    @Test
    public void addingAndEditingAnAddressKeepsThatAddressCountry() throws Exception {
        open("manager", "manager123");
        rowView(1).findViewById(R.id.newAddressLayout).performClick();
        Dialog d = dialog();
        assertEquals("Add Address", ((TextView) d.findViewById(R.id.address_header)).getText().toString());
        // The address dialog asks for the address, then the state, then the city.
        click(d, R.id.updateAddressCV);
        assertEquals("Please Enter Address", toast());
        type(d, R.id.etAddress1, "3 Souq Street");
        click(d, R.id.updateAddressCV);
        assertEquals("Please Enter State", toast());
        type(d, R.id.etState, "Muscat");
        click(d, R.id.updateAddressCV);
        assertEquals("Please Enter City", toast());
        type(d, R.id.etCity, "Muscat");
        ((Spinner) d.findViewById(R.id.countrySpinner)).setSelection(2);
        idle();
        click(d, R.id.updateAddressCV);
        assertFalse(d.isShowing());
        assertTrue(row(1), row(1).contains("Address # 1|EDIT|Street Address 1:|3 Souq Street|Street Address 2:||Zip Code:||Country:|Oman|State:|Muscat|City:|Muscat|"
                + "Address # 2|EDIT|Street Address 1:|11 Palm Street|"));

        // The customer row and each address share the id edit_customerCV, so the search is limited
        // to address_rv to hit the first address's button.
        rowView(1).findViewById(R.id.address_rv).findViewById(R.id.edit_customerCV).performClick();
        d = dialog();
        assertEquals("Address # 1", ((TextView) d.findViewById(R.id.address_header)).getText().toString());
        assertEquals("UPDATE", ((TextView) d.findViewById(R.id.customerAddressTV)).getText().toString());
        // The edit dialog restores the address's own country in the spinner.
        assertEquals("Oman", ((Spinner) d.findViewById(R.id.countrySpinner)).getSelectedItem());
        type(d, R.id.etAddress2, "Shop 4");
        click(d, R.id.updateAddressCV);
        assertFalse(d.isShowing());
        assertTrue(row(1), row(1).contains("Address # 1|EDIT|Street Address 1:|3 Souq Street|Street Address 2:|Shop 4|Zip Code:||Country:|Oman|"));
        assertTrue(row(1), row(1).contains("Address # 2|EDIT|Street Address 1:|11 Palm Street|"));
    }

    @Test
    public void noUserFoundSignsOut() throws Exception {
        open("manager", "manager123");
        // Signs the staff member out at the backend without the app knowing, so the app's next
        // request is refused.
        post("user_logout", "staff_id=1");

        Dialog d = newCustomer("Nadia Farouk");
        click(d, R.id.NoLP);
        click(d, R.id.saveCustomerCV);
        // The refused save closes the dialog, signs out locally, starts LoginActivity, finishes
        // the dashboard and leaves the list unchanged.
        waitForClosed(d);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return !UserHelper.getCurrentUser().isLogin();
            }
        });
        assertEquals(LoginActivity.class, startedBy(tab));
        assertTrue(tab.isFinishing());
        assertEquals(10, count());

        // A refused page load also leads to LoginActivity; peek does not pop the intent, so
        // startedBy still sees it.
        scrollToEnd();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shadowOf(tab).peekNextStartedActivity() != null;
            }
        });
        assertEquals(LoginActivity.class, startedBy(tab));
        assertEquals(10, count());
    }

    @Test
    public void theCashierGetsNoAddOrEditButtons() throws Exception {
        open("cashier", "cashier123");
        assertEquals(View.INVISIBLE, root.findViewById(R.id.add_customer_icon).getVisibility());
        String ali = row(0);
        assertTrue(ali, ali.startsWith("Customer # |1|Name:|Ali Hassan|"));
        assertTrue(ali, ali.contains("Address # 1|Street Address 1:|10 Palm Street|"));
        // Hidden buttons leave no text, because texts() skips invisible views.
        assertFalse(ali, ali.contains("EDIT") || ali.contains("ADD ADDRESS"));
    }
}
