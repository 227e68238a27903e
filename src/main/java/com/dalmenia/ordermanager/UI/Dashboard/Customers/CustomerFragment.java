/*
 * Shows the restaurant's customers in a list and lets staff search, page through, add and edit
 * them and their addresses. Customer data arrives as a BranchModel posted on GlobalBus.
 * Swipe-to-refresh requests that model from the server, and getMessage takes the lists out of it,
 * builds each customer's display rows and rebinds the list. The master list customerDataArrayList
 * then grows by paging, gains new customers at its front, and has entries replaced after an edit
 * or address change, while search results are shown without changing it. The add/edit dialog and
 * the program and discount row callbacks share the reward objects' selected flags, filterList,
 * Constants.programData and Constants.discountsData, and the save handler reads these to pick the
 * loyalty ids it sends.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.dalmenia.ordermanager.ApiClient.ApiClient;
import com.dalmenia.ordermanager.Data.BaseModel;
import com.dalmenia.ordermanager.Data.Models.AddressData;
import com.dalmenia.ordermanager.Data.Models.BranchModel;
import com.dalmenia.ordermanager.Data.Models.Countries;
import com.dalmenia.ordermanager.Data.Models.CustomerData;
import com.dalmenia.ordermanager.Data.Models.CustomerPersonalDetails;
import com.dalmenia.ordermanager.Data.Models.LoadMoreData;
import com.dalmenia.ordermanager.Data.Models.Reward_DiscountsData;
import com.dalmenia.ordermanager.Data.Models.Reward_ProgramsData;
import com.dalmenia.ordermanager.Data.User;
import com.dalmenia.ordermanager.Event.EventClass;
import com.dalmenia.ordermanager.Event.GlobalBus;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.Service.Time_Service;
import com.dalmenia.ordermanager.UI.Dashboard.Home.CustomArrayAdapter;
import com.dalmenia.ordermanager.UI.LoginManage.LoginActivity;
import com.dalmenia.ordermanager.Utils.Constants;
import com.dalmenia.ordermanager.Utils.UserHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Implements the callbacks of the customer, reward, discount and address adapters, so row taps in
 * the list and in the edit dialog come back to the handler methods at the end of this class.
 */
public class CustomerFragment extends Fragment implements CustomerAdapter.CustomerRowTab, RewardAdapter.RewardRowClick, DiscountAdapter.DiscountRowClick, AddressHeaderAdapter.AddressClick {


    @BindView(R.id.search_customerET)
    EditText search_customerET;

    @BindView(R.id.add_customer_icon)
    ImageView add_customer_icon;

    @BindView(R.id.customer_table_RV)
    RecyclerView customer_table_RV;

    /**
     * Empty-state text; it and imageView4 are shown instead of the list whenever there are no
     * customers to display.
     */
    @BindView(R.id.textView4)
    TextView textView4;

    @BindView(R.id.imageView4)
    ImageView imageView4;

    @BindView(R.id.fullBarView)
    SpinKitView fullBarView;

    /**
     * Small spinner shown while a further page of customers is being fetched; it is hidden when
     * the page is applied or when the request ends without data.
     */
    @BindView(R.id.loadmoreBar)
    SpinKitView loadmoreBar;

    /**
     * Pull-to-refresh control. Its refreshing state is cleared by getMessage on success and by the
     * refresh onFailure, and the scroll listener switches it off while the list scrolls down.
     */
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Recreated by every initCustomers call; the scroll listener reads its child count, item count
     * and first visible position to tell when the list end is reached.
     */
    private LinearLayoutManager manager;
    /**
     * Filled from the bus event in getMessage; paging itself works on customerDataArrayList.
     */
    private ArrayList<CustomerData> loadmore_ArrayList = new ArrayList<>();
    /**
     * Master customer list. getMessage replaces the reference, getMoreData appends pages, a
     * successful add inserts at index 0, and showSavedCustomer swaps entries by customer id. Its
     * size doubles as the paging offset.
     */
    private ArrayList<CustomerData> customerDataArrayList = new ArrayList<>();
    /**
     * Reward programs from the last bus event. The same list object is attached to each customer
     * built here and handed to RewardAdapter, and the selected flags on its items carry the
     * dialog's current choice.
     */
    private ArrayList<Reward_ProgramsData> reward_programsDataArrayList = new ArrayList<>();
    /**
     * All discounts across all programs, each tied to a program by its program id. Shared by
     * reference like the program list; its selected flags are reset at the start of each add/edit
     * dialog.
     */
    private ArrayList<Reward_DiscountsData> reward_discountsDataArrayList = new ArrayList<>();
    /**
     * Countries from the bus event. Spinner positions index straight into this list, because the
     * spinner's name lists are built from it in the same order.
     */
    private ArrayList<Countries> countriesArrayList = new ArrayList<>();
    private ArrayList<String> countryNames = new ArrayList<>();
    private CustomerAdapter customerAdapter;
    private RewardAdapter rewardAdapter;
    private DiscountAdapter discountAdapter;
    /**
     * Country name last reported by a country spinner. The save handlers of both dialogs read it,
     * and it keeps its value after a dialog closes.
     */
    private String currentCountry = "";
    /**
     * Discounts of the program currently selected in the edit dialog. It is rebuilt on each
     * program change and handed to DiscountAdapter, and onDiscountRow clears flags only within it.
     */
    private ArrayList<Reward_DiscountsData> filterList = new ArrayList<>();
    /**
     * Heading above the discount list in the latest edit dialog, kept as a field so onRewardRow
     * can retitle it with the tapped program's name.
     */
    private TextView discount_TV;
    /**
     * Paging gate: true lets the next end-of-list scroll request a page. It is cleared as soon as
     * a request is due, so repeated scroll events do not start more requests, and it is set again
     * when a page, a search result or a bus refresh arrives.
     */
    private boolean loading = true;
    private boolean isEnabled = true;
    /**
     * Values written by the scroll listener on each downward scroll and used only in that same
     * pass.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Scroll view of the most recent edit dialog; the reward and discount row callbacks scroll it
     * to its bottom after a selection. A newer dialog replaces it.
     */
    private NestedScrollView editCustomer_scrollView;
    /**
     * Becomes true once a finger drag starts; only then does the scroll listener switch
     * pull-to-refresh off and on.
     */
    private boolean isUserScrolling;

    /**
     * Loader used by search and paging requests. showLoader assigns a new dialog on each call, and
     * loaderDismiss closes whichever one this field holds at that moment.
     */
    private Dialog LoaderDialog;

    /**
     * Binds the views, shows an empty list until the first bus event delivers customers, and wires
     * the add icon, pull-to-refresh and the search box.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_customer, container, false);

        // Binding has to happen before initCustomers and the listeners below touch the annotated
        // views, which stay null until then.
        ButterKnife.bind(this, view);

        // Both lists start empty, so initCustomers shows the empty-state views and an adapter over
        // an empty list; real data replaces them in getMessage.
        loadmore_ArrayList = new ArrayList<>();
        customerDataArrayList = new ArrayList<>();
        initCustomers();

        // Only the exact string "YES" from UserHelper shows the add icon; INVISIBLE keeps the
        // icon's space in the layout.
        if (UserHelper.getCustomerKey().equals("YES")) {
            add_customer_icon.setVisibility(View.VISIBLE);
        } else {
            add_customer_icon.setVisibility(View.INVISIBLE);
        }

        //Add Customer Click

        add_customer_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog enters add mode only when this value is null. The position argument
                // is not used.
                showEditCustomerDialog(Constants.customerData, 0);
            }
        });


        // Four entries of the same colour, so every step of the refresh animation uses it.
        swipeRefresh.setColorSchemeResources(R.color.darlTeal, R.color.darlTeal, R.color.darlTeal, R.color.darlTeal);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh does not load customers itself: it fetches the branch data and posts
                // it on the bus, where getMessage rebuilds the list and stops the spinner. The
                // fixed "ok" and "Android" arguments go with every request this class sends.
                ApiClient.getClient().get_all_branches("ok", UserHelper.getRestuarantId(), UserHelper.getToken(), UserHelper.getStaffId(), Constants.deviceId, "Android").enqueue(new Callback<BranchModel>() {

                    @Override
                    public void onResponse(Call<BranchModel> call, Response<BranchModel> response) {
                        // An HTTP error reply has no body and fails like an unreachable server.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Logs the status only; the model is forwarded whatever that status is.
                        Log.e("Status", response.body().getStatus());
                        // getMessage receives this only while the fragment is registered, which is
                        // between onResume and onPause.
                        GlobalBus.getBus().post(new EventClass.HomePresenterToAllTabs(response.body()));
                    }

                    @Override
                    public void onFailure(Call<BranchModel> call, Throwable t) {
                        // The failure path has to stop the spinner itself, since no bus event will
                        // arrive to do it.
                        swipeRefresh.setRefreshing(false);
                        showErrorDialog();
                    }
                });
            }
        });

        search_customerET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing alone does not query the server; the text is only logged, and a search
                // runs when Enter is pressed.
                if (search_customerET.getText().length() > 0) {
                    Log.e("search customers", search_customerET.getText().toString());
                } else {
                    // An emptied box brings back the full master list by rebuilding the adapter
                    // over customerDataArrayList, replacing any search results on screen.
                    initCustomers();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        search_customerET.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    // An empty box sends no search, but the keyboard is still hidden and the key
                    // still consumed.
                    if (search_customerET.getText().length() > 0) {
                        searchCustomers(search_customerET.getText().toString());
                    }
                    hideKeyboard();
                    // Returning true consumes the Enter press so the EditText does not handle it
                    // too; other keys and the key-up event fall through with false.
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    /**
     * Queries the server for search_value and shows the matches. Results go only to the adapter,
     * so customerDataArrayList keeps the unfiltered customers, and the scroll listener requests no
     * pages while the search box holds text.
     */
    private void searchCustomers(String search_value) {

        // The loader blocks the screen until one of the exits below dismisses it: a handled reply,
        // a JSON error or a failed call.
        showLoader();

        ApiClient.getClient().searchCustomers("ok", UserHelper.getToken(), UserHelper.getStaffId(), UserHelper.getRestuarantId(), "Android", Constants.deviceId, search_value).
                enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // A missing body is routed to onFailure, which only closes the loader; no
                        // error dialog is shown for a failed search.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        try {

                            // Gson's tree is serialised again and parsed with org.json so the
                            // array can be pulled out by key.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            Log.e("search customers", jsonObject.toString());
                            // The search results are parsed straight from the "customers" array. A
                            // reply without that key throws JSONException into the catch below,
                            // which closes the loader.
                            JSONArray customerArray = jsonObject.getJSONArray("customers");
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the element type, so Gson
                            // builds CustomerData objects rather than maps.
                            ArrayList<CustomerData> list = gson.fromJson(customerArray.toString(), new TypeToken<ArrayList<CustomerData>>() {
                            }.getType());

                            // Each result gets the shared reward lists and the display rows the
                            // adapter receives: five fixed rows, then up to two loyalty rows.
                            for (CustomerData customerData : list) {
                                customerData.reward_programsDataArrayList = reward_programsDataArrayList;
                                customerData.reward_discountsDataArrayList = reward_discountsDataArrayList;
                                CustomerPersonalDetails customerPersonalDetails = new CustomerPersonalDetails();
                                customerPersonalDetails.setPerson_key("Name");
                                customerPersonalDetails.setPerson_value(customerData.getCustomer_name());
                                customerPersonalDetails.setPerson_type("left_detail");
                                customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails);

                                CustomerPersonalDetails customerPersonalDetails_2 = new CustomerPersonalDetails();
                                customerPersonalDetails_2.setPerson_key("Contact");
                                customerPersonalDetails_2.setPerson_value(customerData.getCustomer_phone());
                                customerPersonalDetails_2.setPerson_type("left_detail");
                                customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails_2);

                                CustomerPersonalDetails customerPersonalDetails_3 = new CustomerPersonalDetails();
                                customerPersonalDetails_3.setPerson_key("Email");
                                customerPersonalDetails_3.setPerson_value(customerData.getCustomer_email());
                                customerPersonalDetails_3.setPerson_type("left_detail");
                                customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails_3);

                                CustomerPersonalDetails customerPersonalDetails_4 = new CustomerPersonalDetails();
                                customerPersonalDetails_4.setPerson_key("Gender");
                                customerPersonalDetails_4.setPerson_value(customerData.getCustomer_gender());
                                customerPersonalDetails_4.setPerson_type("left_detail");
                                customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails_4);

                                CustomerPersonalDetails customerPersonalDetails_5 = new CustomerPersonalDetails();
                                customerPersonalDetails_5.setPerson_key("Loyalty Program");
                                customerPersonalDetails_5.setPerson_value(customerData.getCustomer_loyalty_program());
                                customerPersonalDetails_5.setPerson_type("right_detail");
                                customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails_5);

                                // Loyalty rows are added only for the exact value "YES". The
                                // program is looked up by id, the discount by both discount id and
                                // program id, so a discount id reused under another program does
                                // not match.
                                if (customerData.getCustomer_loyalty_program().equals("YES")) {

                                    // If no program id matches, this freshly built object stays in
                                    // place, and its name decides whether the program rows below
                                    // are added.
                                    Reward_ProgramsData reward_programsData = new Reward_ProgramsData();
                                    for (Reward_ProgramsData reward_programsData1 : customerData.getReward_programsDataArrayList()) {
                                        if (reward_programsData1.getProgram_id().equals(customerData.getCustomer_loyalty_program_id())) {
                                            reward_programsData = reward_programsData1;
                                            break;
                                        }
                                    }

                                    Reward_DiscountsData reward_discountsData = new Reward_DiscountsData();
                                    for (Reward_DiscountsData reward_discountsData1 : customerData.getReward_discountsDataArrayList()) {
                                        if (reward_discountsData1.getDiscount_id().equals(customerData.getCustomer_loyalty_discount_id()) && reward_discountsData1.getProgram_id().equals(customerData.getCustomer_loyalty_program_id())) {
                                            reward_discountsData = reward_discountsData1;
                                            break;
                                        }
                                    }

                                    CustomerPersonalDetails customerPersonalDetails1 = new CustomerPersonalDetails();
                                    customerPersonalDetails1.setPerson_key("Program Type");
                                    customerPersonalDetails1.setPerson_value(reward_programsData.getProgram_name());
                                    customerPersonalDetails1.setPerson_type("right_detail");
                                    // An empty program name skips the "Program Type" row.
                                    if (!reward_programsData.getProgram_name().isEmpty()) {
                                        customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails1);
                                    }

                                    // The discount row uses the program name as its key; with
                                    // program "Gold" and discount "10% Off" the row pairs Gold
                                    // with 10% Off. Both names must be non-empty.
                                    if (!customerPersonalDetails1.getPerson_value().isEmpty() && !reward_discountsData.getDiscount_name().isEmpty()) {
                                        CustomerPersonalDetails customerPersonalDetails2 = new CustomerPersonalDetails();
                                        customerPersonalDetails2.setPerson_key(customerPersonalDetails1.getPerson_value());
                                        customerPersonalDetails2.setPerson_value(reward_discountsData.getDiscount_name());
                                        customerPersonalDetails2.setPerson_type("right_detail");
                                        customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails2);

                                    }

                                }


                            }

                            // Visibility follows the search result count, so zero matches show the
                            // empty-state text and image in place of the list.
                            if (list.size() > 0) {
                                customer_table_RV.setVisibility(View.VISIBLE);
                                textView4.setVisibility(View.INVISIBLE);
                                imageView4.setVisibility(View.INVISIBLE);
                            } else {
                                customer_table_RV.setVisibility(View.INVISIBLE);
                                textView4.setVisibility(View.VISIBLE);
                                imageView4.setVisibility(View.VISIBLE);
                            }


                            // Shows the matches in place of the current rows; the master list
                            // object is left as it was.
                            customerAdapter.setData(list);
                            swipeRefresh.setRefreshing(false);
                            // Re-arms paging, though the scroll listener still sends no page
                            // request while the search box has text.
                            loading = true;
                            loaderDismiss();

                        } catch (JSONException e) {
                            // The rows already on screen stay as they were.
                            e.printStackTrace();
                            loaderDismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        loaderDismiss();
                    }
                });


    }

    /**
     * Hides the soft keyboard using the window token of the fragment's root view. A missing
     * activity or view raises an exception that is caught and printed, so nothing propagates to
     * the caller.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring filter over the master list. A customer matches when the query
     * appears in its id, name, phone, email or city; for example "SMI" matches the name "Smith"
     * because both sides are lowercased. Matches go to the adapter, and customerDataArrayList
     * stays unchanged.
     */
    private void filterCustomers(String string) {

        ArrayList<CustomerData> list = new ArrayList<>();

        for (CustomerData customerData : customerDataArrayList) {
            if (customerData.getCustomer_id().toLowerCase().contains(string.toLowerCase()) || customerData.getCustomer_name().toLowerCase().contains(string.toLowerCase()) || customerData.getCustomer_phone().toLowerCase().contains(string.toLowerCase()) || customerData.getCustomer_email().toLowerCase().contains(string.toLowerCase()) || customerData.getCustomer_city().toLowerCase().contains(string.toLowerCase())) {


                list.add(customerData);
            }
        }

        customerAdapter.setData(list);
    }

    /**
     * Rebuilds the list UI around the current customerDataArrayList object: empty-state
     * visibility, a new layout manager and adapter, and a scroll listener for pull-to-refresh
     * control and paging. It runs on start, after each bus event and when the search box is
     * emptied.
     */
    private void initCustomers() {
        try {

            // Visibility here follows the master list, not any search results that were on screen.
            if (customerDataArrayList.size() > 0) {
                customer_table_RV.setVisibility(View.VISIBLE);
                imageView4.setVisibility(View.INVISIBLE);
                textView4.setVisibility(View.INVISIBLE);
            } else {
                customer_table_RV.setVisibility(View.INVISIBLE);
                imageView4.setVisibility(View.VISIBLE);
                textView4.setVisibility(View.VISIBLE);
            }

            manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            customer_table_RV.setLayoutManager(manager);
            // The adapter is built on the current list object, so a new adapter is needed whenever
            // getMessage swaps that reference; the fragment fills both listener parameters.
            customerAdapter = new CustomerAdapter(getActivity(), customerDataArrayList, this, this);
            // Stable ids have to be turned on before setAdapter, because RecyclerView rejects this
            // change once the adapter has registered observers.
            customerAdapter.setHasStableIds(true);
            customer_table_RV.setAdapter(customerAdapter);
            customerAdapter.notifyDataSetChanged();
            customer_table_RV.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // This matches a finger drag.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        isUserScrolling = true;
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Only after a drag has begun: scrolling down switches pull-to-refresh off,
                    // and it is switched back on only when a scroll leaves the list unable to move
                    // further up, which is at the top.
                    if (isUserScrolling) {
                        if (dy > 0) {
                            swipeRefresh.setEnabled(false);
                        } else if (!recyclerView.canScrollVertically(-1)) {
                            swipeRefresh.setEnabled(true);
                        }
                    }

                    // Paging is checked only on downward scrolls, where dy is positive.
                    if (dy > 0) {
                        visibleItemCount = manager.getChildCount();
                        totalItemCount = manager.getItemCount();
                        pastVisiblesItems = manager.findFirstVisibleItemPosition();
                        if (loading) {
                            // End-of-list test: with 10 rows on screen starting at position 40 out
                            // of 50 items, 10 + 40 = 50 is not below 50, so a page is due.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                // Cleared before any request so later scroll events skip this
                                // block until a reply sets it again. When the search box has text
                                // no request is made, and the flag stays false until a search
                                // result or a bus refresh sets it.
                                loading = false;
                                Log.e("...", "Last Item Wow !");

                                if (search_customerET.length() <= 0) {
                                    //Do pagination.. i.e. fetch new data
                                    getMoreData();
                                }

                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the next page of customers, sending the current master list size as the offset:
     * with 20 customers loaded the server receives "20". The bottom spinner and the blocking
     * loader are both shown until the reply is handled.
     */
    private void getMoreData() {
        loadmoreBar.setVisibility(View.VISIBLE);
        showLoader();
        ApiClient.getClient().getLoadMoreData("ok", UserHelper.getToken(), UserHelper.getRestuarantId(), UserHelper.getStaffId(),
                String.valueOf(customerDataArrayList.size()), Constants.deviceId, "Android").enqueue(new Callback<LoadMoreData>() {
            @Override
            public void onResponse(Call<LoadMoreData> call, Response<LoadMoreData> response) {
                try {

                    // The server's "No user found" message triggers goToLogOut; on this path the
                    // loader and spinner are not closed here.
                    if (response.body().getMsg().equals("No user found")) {
                        goToLogOut();
                    } else {

                        // Any message other than "YES" or "No user found" is read as no further
                        // data, and paging stays off until a bus refresh or a search sets loading
                        // again.
                        if (response.body().getMsg().equals("YES")) {
                            loading = true;
                            // New customers are appended to the master list itself, after which
                            // addLoadMoreData rebuilds display rows for the whole list.
                            customerDataArrayList.addAll(response.body().getCustomerDataArrayList());
                            addLoadMoreData();
                            loaderDismiss();
                        } else {
                            loading = false;
                            loadmoreBar.setVisibility(View.GONE);
                            loaderDismiss();
                        }

                    }


                } catch (Exception e) {
                    // An empty body or a reply without msg ends the request as a failed one does.
                    e.printStackTrace();
                    loadmoreBar.setVisibility(View.GONE);
                    loaderDismiss();
                }
            }

            @Override
            public void onFailure(Call<LoadMoreData> call, Throwable t) {
                // A failed call leaves loading false, so no further page is requested until the
                // list is refreshed or a search succeeds.
                loadmoreBar.setVisibility(View.GONE);
                loaderDismiss();
            }
        });
    }

    /**
     * Rebuilds the display rows of each customer in the master list, old and newly appended alike,
     * then hands the list to the adapter.
     */
    private void addLoadMoreData() {

        for (CustomerData customerData : customerDataArrayList) {
            // Each customer starts with a new row list so rows do not double, because customers
            // already shown carry rows from getMessage or an earlier page.
            customerData.customerPersonalDetailsArrayList = new ArrayList<>();
            customerData.reward_programsDataArrayList = reward_programsDataArrayList;
            customerData.reward_discountsDataArrayList = reward_discountsDataArrayList;
            CustomerPersonalDetails customerPersonalDetails = new CustomerPersonalDetails();
            customerPersonalDetails.setPerson_key("Name");
            customerPersonalDetails.setPerson_value(customerData.getCustomer_name());
            customerPersonalDetails.setPerson_type("left_detail");
            customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails);

            CustomerPersonalDetails customerPersonalDetails_2 = new CustomerPersonalDetails();
            customerPersonalDetails_2.setPerson_key("Contact");
            customerPersonalDetails_2.setPerson_value(customerData.getCustomer_phone());
            customerPersonalDetails_2.setPerson_type("left_detail");
            customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails_2);

            CustomerPersonalDetails customerPersonalDetails_3 = new CustomerPersonalDetails();
            customerPersonalDetails_3.setPerson_key("Email");
            customerPersonalDetails_3.setPerson_value(customerData.getCustomer_email());
            customerPersonalDetails_3.setPerson_type("left_detail");
            customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails_3);

            CustomerPersonalDetails customerPersonalDetails_4 = new CustomerPersonalDetails();
            customerPersonalDetails_4.setPerson_key("Gender");
            customerPersonalDetails_4.setPerson_value(customerData.getCustomer_gender());
            customerPersonalDetails_4.setPerson_type("left_detail");
            customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails_4);

            CustomerPersonalDetails customerPersonalDetails_5 = new CustomerPersonalDetails();
            customerPersonalDetails_5.setPerson_key("Loyalty Program");
            customerPersonalDetails_5.setPerson_value(customerData.getCustomer_loyalty_program());
            customerPersonalDetails_5.setPerson_type("right_detail");
            customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails_5);

            // Same loyalty rows as in searchCustomers and getMessage: program by id, discount by
            // discount id and program id, rows only for non-empty names.
            if (customerData.getCustomer_loyalty_program().equals("YES")) {

                Reward_ProgramsData reward_programsData = new Reward_ProgramsData();
                // Reads the reward lists attached above, as getMessage and the save paths do.
                for (Reward_ProgramsData reward_programsData1 : customerData.getReward_programsDataArrayList()) {
                    if (reward_programsData1.getProgram_id().equals(customerData.getCustomer_loyalty_program_id())) {
                        reward_programsData = reward_programsData1;
                        break;
                    }
                }

                Reward_DiscountsData reward_discountsData = new Reward_DiscountsData();
                for (Reward_DiscountsData reward_discountsData1 : customerData.getReward_discountsDataArrayList()) {
                    if (reward_discountsData1.getDiscount_id().equals(customerData.getCustomer_loyalty_discount_id()) && reward_discountsData1.getProgram_id().equals(customerData.getCustomer_loyalty_program_id())) {
                        reward_discountsData = reward_discountsData1;
                        break;
                    }
                }

                CustomerPersonalDetails customerPersonalDetails1 = new CustomerPersonalDetails();
                customerPersonalDetails1.setPerson_key("Program Type");
                customerPersonalDetails1.setPerson_value(reward_programsData.getProgram_name());
                customerPersonalDetails1.setPerson_type("right_detail");
                if (!reward_programsData.getProgram_name().isEmpty()) {
                    customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails1);
                }

                if (!customerPersonalDetails1.getPerson_value().isEmpty() && !reward_discountsData.getDiscount_name().isEmpty()) {
                    CustomerPersonalDetails customerPersonalDetails2 = new CustomerPersonalDetails();
                    customerPersonalDetails2.setPerson_key(customerPersonalDetails1.getPerson_value());
                    customerPersonalDetails2.setPerson_value(reward_discountsData.getDiscount_name());
                    customerPersonalDetails2.setPerson_type("right_detail");
                    customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails2);

                }

            }
        }

        // Hidden here on success; the other exits of getMoreData hide it themselves.
        loadmoreBar.setVisibility(View.GONE);
        customerAdapter.setData(customerDataArrayList);
    }

    /**
     * Builds and shows a blocking loader, half the screen width and centred horizontally. Back
     * presses and outside taps do not close it; loaderDismiss does.
     */
    private void showLoader() {
        LoaderDialog = new Dialog(getActivity());
        LoaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LoaderDialog.setCancelable(false);
        View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.loader_layout, null);
        LoaderDialog.setContentView(viewDialog);
        LoaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = LoaderDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division runs first: on a 1080-pixel-wide screen 1080 / 100 = 10, times 50 gives
        // 500 pixels rather than 540.
        layoutParams.width = (width / 100) * 50;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        LoaderDialog.getWindow().setAttributes(layoutParams);
        LoaderDialog.show();
    }

    /**
     * Closes the loader held in LoaderDialog. The null check covers a call before any loader was
     * built, and isShowing skips a dialog that is already closed.
     */
    private void loaderDismiss() {
        if (LoaderDialog != null && LoaderDialog.isShowing()) {
            LoaderDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lets getMessage receive the branch data posted by a refresh; it pairs with
        // the unregister in onPause.
        GlobalBus.getBus().register(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Registration is restored in onResume, so after a pause that resumes without a stop the
        // fragment gets bus events, refresh results included, again.
        GlobalBus.getBus().unregister(this);
    }

    /**
     * Repeats the unregister done in onPause, which the Android lifecycle runs before onStop.
     */
    @Override
    public void onStop() {
        super.onStop();
        GlobalBus.getBus().unregister(this);
    }

    /**
     * A further unregister on the way out, after onPause and onStop have already run theirs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
    }


    /**
     * Bus handler that takes the customer, reward and country lists from the posted BranchModel,
     * gives each customer the shared reward lists and its display rows, then rebinds the list. It
     * also ends a refresh, re-arms paging and empties the search box.
     */
    @Subscribe
    public void getMessage(EventClass.HomePresenterToAllTabs eventClass) {

        // These are references to the model's own lists; later adds, pages and edits change those
        // same objects.
        customerDataArrayList = eventClass.getMessage().getCustomerDataArrayList();
        loadmore_ArrayList = eventClass.getMessage().getLoadmore_ArrayList();
        reward_programsDataArrayList = eventClass.getMessage().getReward_programsDataArrayList();
        reward_discountsDataArrayList = eventClass.getMessage().getReward_discountsDataArrayList();
        countriesArrayList = eventClass.getMessage().getCountriesArrayList();

        for (CustomerData customerData : customerDataArrayList) {
            customerData.reward_programsDataArrayList = reward_programsDataArrayList;
            customerData.reward_discountsDataArrayList = reward_discountsDataArrayList;
            CustomerPersonalDetails customerPersonalDetails = new CustomerPersonalDetails();
            customerPersonalDetails.setPerson_key("Name");
            customerPersonalDetails.setPerson_value(customerData.getCustomer_name());
            customerPersonalDetails.setPerson_type("left_detail");
            // Rows are appended to whatever row list the customer object already holds, whereas
            // addLoadMoreData starts each customer with a new list.
            customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails);

            CustomerPersonalDetails customerPersonalDetails_2 = new CustomerPersonalDetails();
            customerPersonalDetails_2.setPerson_key("Contact");
            customerPersonalDetails_2.setPerson_value(customerData.getCustomer_phone());
            customerPersonalDetails_2.setPerson_type("left_detail");
            customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails_2);

            CustomerPersonalDetails customerPersonalDetails_3 = new CustomerPersonalDetails();
            customerPersonalDetails_3.setPerson_key("Email");
            customerPersonalDetails_3.setPerson_value(customerData.getCustomer_email());
            customerPersonalDetails_3.setPerson_type("left_detail");
            customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails_3);

            CustomerPersonalDetails customerPersonalDetails_4 = new CustomerPersonalDetails();
            customerPersonalDetails_4.setPerson_key("Gender");
            customerPersonalDetails_4.setPerson_value(customerData.getCustomer_gender());
            customerPersonalDetails_4.setPerson_type("left_detail");
            customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails_4);

            CustomerPersonalDetails customerPersonalDetails_5 = new CustomerPersonalDetails();
            customerPersonalDetails_5.setPerson_key("Loyalty Program");
            customerPersonalDetails_5.setPerson_value(customerData.getCustomer_loyalty_program());
            customerPersonalDetails_5.setPerson_type("right_detail");
            customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails_5);

            if (customerData.getCustomer_loyalty_program().equals("YES")) {

                Reward_ProgramsData reward_programsData = new Reward_ProgramsData();
                for (Reward_ProgramsData reward_programsData1 : customerData.getReward_programsDataArrayList()) {
                    if (reward_programsData1.getProgram_id().equals(customerData.getCustomer_loyalty_program_id())) {
                        reward_programsData = reward_programsData1;
                        break;
                    }
                }

                Reward_DiscountsData reward_discountsData = new Reward_DiscountsData();
                for (Reward_DiscountsData reward_discountsData1 : customerData.getReward_discountsDataArrayList()) {
                    if (reward_discountsData1.getDiscount_id().equals(customerData.getCustomer_loyalty_discount_id()) && reward_discountsData1.getProgram_id().equals(customerData.getCustomer_loyalty_program_id())) {
                        reward_discountsData = reward_discountsData1;
                        break;
                    }
                }

                CustomerPersonalDetails customerPersonalDetails1 = new CustomerPersonalDetails();
                customerPersonalDetails1.setPerson_key("Program Type");
                customerPersonalDetails1.setPerson_value(reward_programsData.getProgram_name());
                customerPersonalDetails1.setPerson_type("right_detail");
                if (!reward_programsData.getProgram_name().isEmpty()) {
                    customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails1);
                }

                if (!customerPersonalDetails1.getPerson_value().isEmpty() && !reward_discountsData.getDiscount_name().isEmpty()) {
                    CustomerPersonalDetails customerPersonalDetails2 = new CustomerPersonalDetails();
                    customerPersonalDetails2.setPerson_key(customerPersonalDetails1.getPerson_value());
                    customerPersonalDetails2.setPerson_value(reward_discountsData.getDiscount_name());
                    customerPersonalDetails2.setPerson_type("right_detail");
                    customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails2);

                }

            }


        }

        if (customerDataArrayList.size() > 0) {
            customer_table_RV.setVisibility(View.VISIBLE);
            textView4.setVisibility(View.INVISIBLE);
            imageView4.setVisibility(View.INVISIBLE);
        } else {
            customer_table_RV.setVisibility(View.INVISIBLE);
            textView4.setVisibility(View.VISIBLE);
            imageView4.setVisibility(View.VISIBLE);
        }
        // A new adapter is needed here because the existing one was built on the previous list
        // object.
        initCustomers();
        swipeRefresh.setRefreshing(false);
        loading = true;
        // Clearing a non-empty search box also fires the TextWatcher, which calls initCustomers
        // once more.
        search_customerET.getText().clear();


    }


    /**
     * Opens the edit dialog for a tapped customer. The first stored address is copied into the
     * listed object's flat address fields and address_id, so the dialog shows that address and the
     * save handler knows which stored address to overwrite.
     */
    @Override
    public void onCustomerClick(CustomerData customerData, int position) {

        // With no stored addresses the flat fields keep whatever values the customer already had.
        if (customerData.getAddressDataArrayList().size() > 0) {
            AddressData addressData = customerData.getAddressDataArrayList().get(0);
            customerData.setCustomer_address(addressData.getStreet_address_1());
            customerData.setStreetAddress(addressData.getStreet_address_2());
            customerData.setZipCode(addressData.getZip_code());
            customerData.setCustomer_country(addressData.getCountry());
            customerData.setCustomer_state(addressData.getState());
            customerData.setCustomer_city(addressData.getCity());
            customerData.setAddress_id(addressData.getId());
        }

        // The dialog edits a copy, so a save that fails or is refused leaves the listed customer as
        // it is stored.
        showEditCustomerDialog(new Gson().fromJson(new Gson().toJson(customerData), CustomerData.class), position);
    }

    /**
     * A null address opens the address dialog in add mode; the index argument is read only in edit
     * mode.
     */
    @Override
    public void onAddAddressClick(CustomerData customerData, int position) {

        showCustomerAddress(customerData, position, null, 0);

    }

    /**
     * Passes the tapped address and its zero-based position in the customer's address list, which
     * the dialog uses for its heading.
     */
    @Override
    public void onEditAddress(CustomerData customerData, AddressData addressData, int position, int addressIndex) {


        showCustomerAddress(customerData, position, addressData, addressIndex);

    }

    /**
     * Address dialog: with addressData it edits that address, otherwise it adds one. Changes are
     * made on customerData's own address list and then pushed into the master list through
     * showSavedCustomer.
     */
    private void showCustomerAddress(CustomerData customerData, int position, AddressData addressData, int addressIndex) {

        Dialog editAddressDialog = new Dialog(getActivity());
        editAddressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.edit_address_layout, null);
        editAddressDialog.setContentView(view);
        editAddressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView address_header = view.findViewById(R.id.address_header);
        EditText etAddress1 = view.findViewById(R.id.etAddress1);
        EditText etAddress2 = view.findViewById(R.id.etAddress2);
        EditText etZipCode = view.findViewById(R.id.etZipCode);
        Spinner countrySpinner = view.findViewById(R.id.countrySpinner);
        EditText etState = view.findViewById(R.id.etState);
        EditText etCity = view.findViewById(R.id.etCity);
        CardView updateAddressCV = view.findViewById(R.id.updateAddressCV);
        TextView customerAddressTV = view.findViewById(R.id.customerAddressTV);
        CardView cancelAddressCV = view.findViewById(R.id.cancelAddressCV);

        // Names are rebuilt in countriesArrayList order, which is what lets the spinner position
        // index into countriesArrayList.
        countryNames = new ArrayList<>();
        for (Countries countries : countriesArrayList) {
            countryNames.add(countries.getCountry_name());
        }

        countrySpinner.setAdapter(new CustomArrayAdapter(getActivity(), R.layout.country_spinner, countryNames));

        // A non-null addressData selects edit mode: fields are prefilled and the button reads
        // "UPDATE", and the save handler checks that text again.
        if (addressData != null) {

            int countryIndex = 0;

            for (Countries countries : countriesArrayList) {
                if (countries.getCountry_name().equals(addressData.getCountry())) {
                    // The preselected country is this address's. With no match the spinner stays
                    // on its first entry.
                    countrySpinner.setSelection(countryIndex);
                    break;
                }
                countryIndex++;
            }


            etAddress1.setText(addressData.getStreet_address_1());
            etAddress2.setText(addressData.getStreet_address_2());
            etZipCode.setText(addressData.getZip_code());
            etState.setText(addressData.getState());
            etCity.setText(addressData.getCity());

            // addressIndex is zero-based, so the first address (index 0) is labelled "Address # 1".
            address_header.setText("Address # " + (addressIndex + 1));
            // OR-ing keeps the existing paint flags and adds the underline.
            address_header.setPaintFlags(address_header.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            customerAddressTV.setText("UPDATE");
        } else {
            address_header.setText("Add Address");
            customerAddressTV.setText("ADD ADDRESS");
        }

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is read from countriesArrayList, relying on the matching order built
                // above.
                currentCountry = countriesArrayList.get(i).getCountry_name();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        updateAddressCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (etAddress1.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Address", Toast.LENGTH_SHORT).show();
                } else if (currentCountry.isEmpty()) {
                    Toast.makeText(getActivity(), "Please Select Country", Toast.LENGTH_SHORT).show();
                } else if (etState.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter State", Toast.LENGTH_SHORT).show();
                } else if (etCity.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter City", Toast.LENGTH_SHORT).show();
                } else {

                    // The mode comes from the button text set above: anything other than "ADD
                    // ADDRESS" updates the stored address whose id matches the one being edited.
                    if (!customerAddressTV.getText().toString().equals("ADD ADDRESS")) {

                        int x = 0;
                        for (AddressData storedAddress : customerData.getAddressDataArrayList()) {
                            // Matched by id rather than by position; when no stored id matches,
                            // nothing is updated but the dialog still saves and closes.
                            if (storedAddress.getId().equals(addressData.getId())) {
                                storedAddress.setStreet_address_1(etAddress1.getText().toString());
                                storedAddress.setStreet_address_2(etAddress2.getText().toString());
                                storedAddress.setZip_code(etZipCode.getText().toString());
                                storedAddress.setCountry(currentCountry);
                                storedAddress.setState(etState.getText().toString());
                                storedAddress.setCity(etCity.getText().toString());
                                customerData.getAddressDataArrayList().set(x, storedAddress);
                                break;
                            }
                            x++;
                        }

                    } else {
                        AddressData newAddress = new AddressData();
                        newAddress.setStreet_address_1(etAddress1.getText().toString());
                        newAddress.setStreet_address_2(etAddress2.getText().toString());
                        newAddress.setZip_code(etZipCode.getText().toString());
                        newAddress.setCountry(currentCountry);
                        newAddress.setState(etState.getText().toString());
                        newAddress.setCity(etCity.getText().toString());

                        // A new address goes to position 0, the one onCustomerClick copies into
                        // the customer's flat fields. It is created without an id.
                        customerData.getAddressDataArrayList().add(0, newAddress);

                    }

                    // Writes the customer into the master list by id and refreshes the adapter
                    // before the dialog closes.
                    showSavedCustomer(customerData);
                    editAddressDialog.dismiss();

                }

            }
        });

        cancelAddressCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editAddressDialog.dismiss();
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = editAddressDialog.getWindow().getAttributes();
        // 95% of the width and 70% of the height, each divided by 100 first; a 1920-pixel height
        // gives 19 * 70 = 1330.
        layoutParams.width = (width / 100) * 95;
        layoutParams.height = (height / 100) * 70;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        editAddressDialog.getWindow().setAttributes(layoutParams);
        editAddressDialog.show();

    }

    // The shown list may be search results, so every master-list entry with the customer's id is
    // replaced.
    private void showSavedCustomer(CustomerData customerData) {
        // A customer whose id is not in the master list is not added; only existing entries are
        // replaced.
        for (int i = 0; i < customerDataArrayList.size(); i++) {
            if (customerDataArrayList.get(i).getCustomer_id().equals(customerData.getCustomer_id())) {
                customerDataArrayList.set(i, customerData);
            }
        }
        // Shows the full master list, so any search results on screen are replaced by it.
        customerAdapter.setData(customerDataArrayList);
    }

    /**
     * Add/edit customer dialog. A null customerData means add mode; otherwise customerData is
     * edited and, once saved, written back over the master-list entry with its id.
     */
    private void showEditCustomerDialog(CustomerData customerData, int position) {

        // The selected flags live on the shared reward objects and persist from earlier dialogs,
        // so they are all cleared before this dialog sets its own choice.
        for (Reward_ProgramsData reward_programsData1 : reward_programsDataArrayList) {
            reward_programsData1.setSelected(false);
        }

        for (Reward_DiscountsData reward_discountsData1 : reward_discountsDataArrayList) {
            reward_discountsData1.setSelected(false);
        }

        Dialog customerDialog = new Dialog(getActivity());
        customerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.edit_customer_layout, null);
        customerDialog.setContentView(view);
        customerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textView2 = view.findViewById(R.id.textView2);
        // Stored in a field so the row callbacks can scroll this dialog.
        editCustomer_scrollView = view.findViewById(R.id.editCustomer_scrollView);
        TextView customerTV = view.findViewById(R.id.customerTV);
        EditText etName = view.findViewById(R.id.etName);
        EditText etEmail = view.findViewById(R.id.etEmail);
        EditText etEditNumber = view.findViewById(R.id.etEditNumber);
        EditText etCity = view.findViewById(R.id.etCity);
        EditText etstate = view.findViewById(R.id.etstate);
        Spinner countrySpinner = view.findViewById(R.id.countrySpinner);
        EditText etAddress = view.findViewById(R.id.etAddress);
        EditText etAddress2 = view.findViewById(R.id.etAddress2);
        EditText etZipCode = view.findViewById(R.id.etZipCode);
        RadioButton checkBoxMale = view.findViewById(R.id.checkBoxMale);
        RadioButton checkBoxFemale = view.findViewById(R.id.checkBoxFemale);
        RadioButton checkBoxOthers = view.findViewById(R.id.checkBoxOthers);
        RadioButton YesLP = view.findViewById(R.id.YesLP);
        RadioButton NoLP = view.findViewById(R.id.NoLP);
        RecyclerView reward_RV = view.findViewById(R.id.reward_RV);
        discount_TV = view.findViewById(R.id.discount_TV);
        RecyclerView discount_RV = view.findViewById(R.id.discount_RV);
        CardView saveCustomerCV = view.findViewById(R.id.saveCustomerCV);
        saveCustomerCV.setBackgroundResource(R.drawable.button_gradient);
        CardView cancelDialogCV = view.findViewById(R.id.cancelDialogCV);

        ConstraintLayout visible_ProgramCL = view.findViewById(R.id.visible_ProgramCL);


        reward_RV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        discount_RV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // Adapters are kept in fields because onRewardRow and onDiscountRow update them; the
        // discount adapter starts on all discounts and gets a filtered list once a program is
        // chosen.
        reward_RV.setAdapter(rewardAdapter = new RewardAdapter(getActivity(), reward_programsDataArrayList, this));
        rewardAdapter.notifyDataSetChanged();

        discount_RV.setAdapter(discountAdapter = new DiscountAdapter(getActivity(), reward_discountsDataArrayList, this));
        discountAdapter.notifyDataSetChanged();

        // Same name list as in the address dialog, so spinner positions index countriesArrayList
        // here too.
        countryNames = new ArrayList<>();
        for (Countries countries : countriesArrayList) {
            countryNames.add(countries.getCountry_name());
        }

        countrySpinner.setAdapter(new CustomArrayAdapter(getActivity(), R.layout.country_spinner, countryNames));


        // These listeners only check the tapped button.
        checkBoxMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBoxMale.setChecked(true);
            }
        });

        checkBoxFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBoxFemale.setChecked(true);
            }
        });

        checkBoxOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBoxOthers.setChecked(true);
            }
        });

        // Yes: selects the first program, marks and stores its first discount, fills filterList
        // with that program's discounts and shows the program panel. The first program is chosen
        // even if another one was selected before the tap.
        YesLP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YesLP.setChecked(true);
                filterList = new ArrayList<>();
                int x = 0;
                for (Reward_ProgramsData reward_programsData : reward_programsDataArrayList) {
                    // x counts loop passes, so only the program at index 0 is selected and every
                    // other program is cleared.
                    if (x == 0) {
                        reward_programsData.setSelected(true);
                        Constants.programData = reward_programsData;
                        discount_TV.setText(reward_programsData.getProgram_name());
                        // The first discount of this program is marked and stored.
                        for (Reward_DiscountsData reward_discountsData : reward_discountsDataArrayList) {
                            // The emptiness test runs before the add below, so only the first
                            // matching discount is chosen: for discounts D1 and D2 of this
                            // program, D1 is seen while filterList is empty and gets selected, D2
                            // does not. Discounts of other programs are cleared.
                            if (filterList.isEmpty() && reward_discountsData.getProgram_id().equals(reward_programsData.getProgram_id())) {
                                Constants.discountsData = reward_discountsData;
                                reward_discountsData.setSelected(true);
                            } else {
                                reward_discountsData.setSelected(false);
                            }

                            if (reward_discountsData.getProgram_id().equals(reward_programsData.getProgram_id())) {
                                filterList.add(reward_discountsData);
                            }
                        }

                    } else {
                        reward_programsData.setSelected(false);
                    }
                    x++;
                }

                // With an empty program list nothing is selected, and Constants.programData and
                // Constants.discountsData keep their earlier values.
                rewardAdapter.setData(reward_programsDataArrayList);
                discountAdapter.setData(filterList);
                visible_ProgramCL.setVisibility(View.VISIBLE);

            }
        });

        // No: runs the same selection as Yes, so Constants.programData and Constants.discountsData
        // still name the first program and its first discount, then hides the program panel.
        NoLP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoLP.setChecked(true);
                filterList = new ArrayList<>();
                int x = 0;
                for (Reward_ProgramsData reward_programsData : reward_programsDataArrayList) {
                    if (x == 0) {
                        reward_programsData.setSelected(true);
                        Constants.programData = reward_programsData;
                        discount_TV.setText(reward_programsData.getProgram_name());
                        for (Reward_DiscountsData reward_discountsData : reward_discountsDataArrayList) {
                            if (filterList.isEmpty() && reward_discountsData.getProgram_id().equals(reward_programsData.getProgram_id())) {
                                Constants.discountsData = reward_discountsData;
                                reward_discountsData.setSelected(true);
                            } else {
                                reward_discountsData.setSelected(false);
                            }

                            if (reward_discountsData.getProgram_id().equals(reward_programsData.getProgram_id())) {
                                filterList.add(reward_discountsData);
                            }
                        }

                    } else {
                        reward_programsData.setSelected(false);
                    }
                    x++;
                }

                rewardAdapter.setData(reward_programsDataArrayList);
                discountAdapter.setData(filterList);
                visible_ProgramCL.setVisibility(View.GONE);
            }
        });


        // City and state are prefilled only in edit mode; add mode leaves them as inflated.
        if (customerData != null) {
            etCity.setText(customerData.getCustomer_city());
            etstate.setText(customerData.getCustomer_state());
        }

        if (customerData != null) {

            // The button text "SAVE" set here is what the save handler later checks to run the
            // edit path.
            textView2.setText("Edit Customer");
            customerTV.setText("SAVE");
            etName.setText(customerData.getCustomer_name());
            etEmail.setText(customerData.getCustomer_email());
            etEditNumber.setText(customerData.getCustomer_phone());
            etAddress.setText(customerData.getCustomer_address());
            etAddress2.setText(customerData.getStreetAddress());
            etZipCode.setText(customerData.getZipCode());

            // Preselects by exact country name, as the address dialog does.
            int countryIndex = 0;
            for (Countries countries : countriesArrayList) {
                if (countries.getCountry_name().equals(customerData.getCustomer_country())) {
                    countrySpinner.setSelection(countryIndex);
                    break;
                }
                countryIndex++;
            }

            // Any gender other than these three exact strings leaves all three buttons unchecked,
            // and saving then asks for a gender.
            switch (customerData.getCustomer_gender()) {
                case "Male":
                    checkBoxMale.setChecked(true);
                    checkBoxFemale.setChecked(false);
                    checkBoxOthers.setChecked(false);
                    break;

                case "Female":
                    checkBoxMale.setChecked(false);
                    checkBoxFemale.setChecked(true);
                    checkBoxOthers.setChecked(false);
                    break;

                case "Other":
                    checkBoxMale.setChecked(false);
                    checkBoxFemale.setChecked(false);
                    checkBoxOthers.setChecked(true);
                    break;
            }

            // Loyalty state is restored only for the exact values "YES" and "NO"; any other value
            // leaves both buttons and the panel as the layout sets them.
            switch (customerData.getCustomer_loyalty_program()) {
                case "YES":
                    YesLP.setChecked(true);
                    NoLP.setChecked(false);
                    visible_ProgramCL.setVisibility(View.VISIBLE);


                    filterList = new ArrayList<>();
                    // The customer's program is found by id; discounts are marked by discount id
                    // alone and collected into filterList by program id.
                    for (Reward_ProgramsData reward_programsData : reward_programsDataArrayList) {
                        if (reward_programsData.getProgram_id().equals(customerData.getCustomer_loyalty_program_id())) {
                            reward_programsData.setSelected(true);
                            Constants.programData = reward_programsData;
                            discount_TV.setText(reward_programsData.getProgram_name());
                            for (Reward_DiscountsData reward_discountsData : reward_discountsDataArrayList) {
                                if (reward_discountsData.getDiscount_id().equals(customerData.getCustomer_loyalty_discount_id())) {
                                    reward_discountsData.setSelected(true);
                                    Constants.discountsData = reward_discountsData;
                                } else {
                                    reward_discountsData.setSelected(false);
                                }

                                if (reward_discountsData.getProgram_id().equals(reward_programsData.getProgram_id())) {
                                    filterList.add(reward_discountsData);
                                }
                            }

                            // Stops at the first matching program. With no match nothing is
                            // selected and the Constants fields keep values from earlier use.
                            break;
                        }
                    }

                    rewardAdapter.setData(reward_programsDataArrayList);
                    discountAdapter.setData(filterList);


                    break;

                // NO hides the panel without touching the Constants fields; the edit save reads
                // them only when Yes is checked.
                case "NO":
                    YesLP.setChecked(false);
                    NoLP.setChecked(true);
                    visible_ProgramCL.setVisibility(View.GONE);
                    break;

            }


        } else {

            textView2.setText("Add Customer");
            customerTV.setText("ADD CUSTOMER");

            // Add mode preselects the first program only, since the loop breaks after one pass.
            filterList = new ArrayList<>();

            // Preselect the first program and its discounts
            for (Reward_ProgramsData reward_programsData : reward_programsDataArrayList) {
                reward_programsData.setSelected(true);
                Constants.programData = reward_programsData;
                discount_TV.setText(reward_programsData.getProgram_name());
                for (Reward_DiscountsData reward_discountsData : reward_discountsDataArrayList) {
                    if (filterList.isEmpty() && reward_discountsData.getProgram_id().equals(reward_programsData.getProgram_id())) {
                        Constants.discountsData = reward_discountsData;
                        reward_discountsData.setSelected(true);
                    } else {
                        reward_discountsData.setSelected(false);
                    }

                    if (reward_discountsData.getProgram_id().equals(reward_programsData.getProgram_id())) {
                        filterList.add(reward_discountsData);
                    }
                }
                break;

            }


            // A new adapter over filterList replaces the one built on all discounts, so only the
            // first program's discounts are listed.
            discount_RV.setAdapter(discountAdapter = new DiscountAdapter(getActivity(), filterList, this));
            discountAdapter.notifyDataSetChanged();

        }

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                currentCountry = countriesArrayList.get(i).getCountry_name();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = customerDialog.getWindow().getAttributes();
        // 90% of the height and 95% of the width, each after dividing by 100.
        layoutParams.height = (height / 100) * 90;
        layoutParams.width = (width / 100) * 95;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        customerDialog.getWindow().setAttributes(layoutParams);

        saveCustomerCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (etName.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Provide Name", Toast.LENGTH_SHORT).show();
                } else if (etEmail.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Provide Email", Toast.LENGTH_SHORT).show();
                } else if (etEditNumber.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Provide Number", Toast.LENGTH_SHORT).show();
                } else if (etAddress.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Provide Address", Toast.LENGTH_SHORT).show();
                } else if (!checkBoxMale.isChecked() && !checkBoxFemale.isChecked() && !checkBoxOthers.isChecked()) {
                    Toast.makeText(getActivity(), "Please Select Gender", Toast.LENGTH_SHORT).show();
                } else if (!YesLP.isChecked() && !NoLP.isChecked()) {
                    Toast.makeText(getActivity(), "Please Select Loyalty Program", Toast.LENGTH_SHORT).show();
                } else {

                    // The button text set when the dialog was built picks the add or the edit
                    // path.
                    if (customerTV.getText().toString().equals("ADD CUSTOMER")) {
                        CustomerData newCustomer = new CustomerData();
                        // An empty id marks a new customer in the request; the id returned by the
                        // server replaces it on success.
                        newCustomer.setCustomer_id("");
                        newCustomer.setCustomer_name(etName.getText().toString());
                        newCustomer.setCustomer_city(etCity.getText().toString());
                        newCustomer.setCustomer_email(etEmail.getText().toString());
                        newCustomer.setCustomer_phone(etEditNumber.getText().toString());
                        newCustomer.setCustomer_state(etstate.getText().toString());
                        newCustomer.setCustomer_address(etAddress.getText().toString());
                        newCustomer.setStreetAddress(etAddress2.getText().toString());
                        newCustomer.setZipCode(etZipCode.getText().toString());
                        newCustomer.setCustomer_country(currentCountry);

                        // The typed address also becomes the first entry of the customer's address
                        // list.
                        AddressData addressData = new AddressData();
                        addressData.setStreet_address_1(newCustomer.getCustomer_address());
                        addressData.setStreet_address_2(newCustomer.getStreetAddress());
                        addressData.setZip_code(newCustomer.getZipCode());
                        addressData.setCountry(newCustomer.getCustomer_country());
                        addressData.setState(newCustomer.getCustomer_state());
                        addressData.setCity(newCustomer.getCustomer_city());

                        newCustomer.getAddressDataArrayList().add(0, addressData);

                        // The gender buttons share a RadioGroup, so one at most is checked.
                        if (checkBoxMale.isChecked()) {
                            newCustomer.setCustomer_gender("Male");
                        } else if (checkBoxFemale.isChecked()) {
                            newCustomer.setCustomer_gender("Female");
                        } else if (checkBoxOthers.isChecked()) {
                            newCustomer.setCustomer_gender("Other");
                        }

                        if (YesLP.isChecked()) {
                            newCustomer.setCustomer_loyalty_program("YES");
                        } else if (NoLP.isChecked()) {
                            newCustomer.setCustomer_loyalty_program("NO");
                        }


                        // The ids come from the dialog's last program and discount selection and
                        // are set whether Yes or No was chosen.
                        newCustomer.setCustomer_loyalty_program_id(Constants.programData.getProgram_id());
                        newCustomer.setCustomer_loyalty_discount_id(Constants.discountsData.getDiscount_id());

                        // Add and edit go to the same endpoint; this operation string tells them
                        // apart.
                        newCustomer.setCustomer_operation("add_customer");

                        newCustomer.customerPersonalDetailsArrayList = new ArrayList<>();
                        newCustomer.reward_programsDataArrayList = reward_programsDataArrayList;
                        newCustomer.reward_discountsDataArrayList = reward_discountsDataArrayList;

                        CustomerPersonalDetails customerPersonalDetails = new CustomerPersonalDetails();
                        customerPersonalDetails.setPerson_key("Name");
                        customerPersonalDetails.setPerson_value(newCustomer.getCustomer_name());
                        customerPersonalDetails.setPerson_type("left_detail");
                        newCustomer.customerPersonalDetailsArrayList.add(customerPersonalDetails);

                        CustomerPersonalDetails customerPersonalDetails_2 = new CustomerPersonalDetails();
                        customerPersonalDetails_2.setPerson_key("Contact");
                        customerPersonalDetails_2.setPerson_value(newCustomer.getCustomer_phone());
                        customerPersonalDetails_2.setPerson_type("left_detail");
                        newCustomer.customerPersonalDetailsArrayList.add(customerPersonalDetails_2);

                        CustomerPersonalDetails customerPersonalDetails_3 = new CustomerPersonalDetails();
                        customerPersonalDetails_3.setPerson_key("Email");
                        customerPersonalDetails_3.setPerson_value(newCustomer.getCustomer_email());
                        customerPersonalDetails_3.setPerson_type("left_detail");
                        newCustomer.customerPersonalDetailsArrayList.add(customerPersonalDetails_3);

                        CustomerPersonalDetails customerPersonalDetails_4 = new CustomerPersonalDetails();
                        customerPersonalDetails_4.setPerson_key("Gender");
                        customerPersonalDetails_4.setPerson_value(newCustomer.getCustomer_gender());
                        customerPersonalDetails_4.setPerson_type("left_detail");
                        newCustomer.customerPersonalDetailsArrayList.add(customerPersonalDetails_4);

                        CustomerPersonalDetails customerPersonalDetails_5 = new CustomerPersonalDetails();
                        customerPersonalDetails_5.setPerson_key("Loyalty Program");
                        customerPersonalDetails_5.setPerson_value(newCustomer.getCustomer_loyalty_program());
                        customerPersonalDetails_5.setPerson_type("right_detail");
                        newCustomer.customerPersonalDetailsArrayList.add(customerPersonalDetails_5);

                        if (newCustomer.getCustomer_loyalty_program().equals("YES")) {

                            Reward_ProgramsData reward_programsData = new Reward_ProgramsData();
                            for (Reward_ProgramsData reward_programsData1 : newCustomer.getReward_programsDataArrayList()) {
                                if (reward_programsData1.getProgram_id().equals(newCustomer.getCustomer_loyalty_program_id())) {
                                    reward_programsData = reward_programsData1;
                                    break;
                                }
                            }

                            Reward_DiscountsData reward_discountsData = new Reward_DiscountsData();
                            for (Reward_DiscountsData reward_discountsData1 : newCustomer.getReward_discountsDataArrayList()) {
                                if (reward_discountsData1.getDiscount_id().equals(newCustomer.getCustomer_loyalty_discount_id()) && reward_discountsData1.getProgram_id().equals(newCustomer.getCustomer_loyalty_program_id())) {
                                    reward_discountsData = reward_discountsData1;
                                    break;
                                }
                            }

                            CustomerPersonalDetails customerPersonalDetails1 = new CustomerPersonalDetails();
                            customerPersonalDetails1.setPerson_key("Program Type");
                            customerPersonalDetails1.setPerson_value(reward_programsData.getProgram_name());
                            customerPersonalDetails1.setPerson_type("right_detail");
                            if (!reward_programsData.getProgram_name().isEmpty()) {
                                newCustomer.customerPersonalDetailsArrayList.add(customerPersonalDetails1);
                            }

                            if (!customerPersonalDetails1.getPerson_value().isEmpty() && !reward_discountsData.getDiscount_name().isEmpty()) {
                                CustomerPersonalDetails customerPersonalDetails2 = new CustomerPersonalDetails();
                                customerPersonalDetails2.setPerson_key(customerPersonalDetails1.getPerson_value());
                                customerPersonalDetails2.setPerson_value(reward_discountsData.getDiscount_name());
                                customerPersonalDetails2.setPerson_type("right_detail");
                                newCustomer.customerPersonalDetailsArrayList.add(customerPersonalDetails2);

                            }

                        }

                        ApiClient.getClient().getCustomerStatus("ok", UserHelper.getToken(), UserHelper.getRestuarantId(), newCustomer.getCustomer_id(), newCustomer.getCustomer_name(), newCustomer.getCustomer_phone(),
                                newCustomer.getCustomer_email(), newCustomer.getCustomer_gender(), newCustomer.getCustomer_address(), newCustomer.getCustomer_city(), newCustomer.getCustomer_state(),
                                newCustomer.getCustomer_country(), newCustomer.getCustomer_loyalty_program(), newCustomer.getCustomer_loyalty_program_id(), newCustomer.getCustomer_loyalty_discount_id(), newCustomer.getCustomer_operation(), Constants.deviceId, "Android").enqueue(new Callback<JsonElement>() {
                            @Override
                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                try {
                                    Log.e("Status", response.body().toString());
                                    JSONObject jsonObject = new JSONObject(response.body().toString());

                                    // Only status "success" closes the dialog; any other status
                                    // leaves it open with no message.
                                    String status = jsonObject.getString("status");

                                    if (status.equals("success")) {
                                        // optString yields an empty string when customer_id is
                                        // missing, while getString for msg below throws and lands
                                        // in the catch.
                                        String customer_id = jsonObject.optString("customer_id");

                                        // Even a success reply can carry "No user found", which
                                        // logs the user out.
                                        if (jsonObject.getString("msg").equals("No user found")) {
                                            goToLogOut();
                                            customerDialog.dismiss();
                                        } else {

                                            newCustomer.setCustomer_id(customer_id);
                                            // The new customer goes to the top of the master list
                                            // and the full list is shown.
                                            customerDataArrayList.add(0, newCustomer);
                                            customerAdapter.setData(customerDataArrayList);
                                            customerDialog.dismiss();
                                        }

                                    }
                                } catch (Exception e) {
                                    // A reply without a body fails at response.body() and ends
                                    // here, with the dialog still open.
                                    e.printStackTrace();
                                }


                            }

                            @Override
                            public void onFailure(Call<JsonElement> call, Throwable t) {
                                // The customer dialog stays open behind the error dialog.
                                showErrorDialog();
                            }
                        });

                    } else if (customerTV.getText().toString().equals("SAVE")) {
                        // The edit path overwrites fields on the object handed in, which for a row
                        // tap is the copy made in onCustomerClick.
                        customerData.setCustomer_name(etName.getText().toString());
                        customerData.setCustomer_city(etCity.getText().toString());
                        customerData.setCustomer_email(etEmail.getText().toString());
                        customerData.setCustomer_phone(etEditNumber.getText().toString());
                        customerData.setCustomer_state(etstate.getText().toString());
                        customerData.setCustomer_address(etAddress.getText().toString());
                        customerData.setStreetAddress(etAddress2.getText().toString());
                        customerData.setZipCode(etZipCode.getText().toString());
                        customerData.setCustomer_country(currentCountry);

                        int x = 0;
                        for (AddressData addressData : customerData.getAddressDataArrayList()) {
                            // The stored address updated is the one whose id equals address_id,
                            // which onCustomerClick set from the first address.
                            if (addressData.getId().equals(customerData.getAddress_id())) {
                                addressData.setStreet_address_1(customerData.getCustomer_address());
                                addressData.setStreet_address_2(customerData.getStreetAddress());
                                addressData.setZip_code(customerData.getZipCode());
                                addressData.setCountry(customerData.getCustomer_country());
                                addressData.setState(customerData.getCustomer_state());
                                addressData.setCity(customerData.getCustomer_city());
                                customerData.getAddressDataArrayList().set(x, addressData);
                                break;
                            }
                            x++;
                        }
                        // Validation above ensures at least one gender button and one loyalty
                        // button are checked.
                        if (checkBoxMale.isChecked()) {
                            customerData.setCustomer_gender("Male");
                        } else if (checkBoxFemale.isChecked()) {
                            customerData.setCustomer_gender("Female");
                        } else if (checkBoxOthers.isChecked()) {
                            customerData.setCustomer_gender("Other");
                        }

                        if (YesLP.isChecked()) {
                            customerData.setCustomer_loyalty_program("YES");
                        } else if (NoLP.isChecked()) {
                            customerData.setCustomer_loyalty_program("NO");
                        }

                        customerData.setCustomer_operation("edit_customer");
                        // Rows are rebuilt from an empty list so the edited values replace the old
                        // rows.
                        customerData.customerPersonalDetailsArrayList = new ArrayList<>();
                        customerData.reward_programsDataArrayList = reward_programsDataArrayList;
                        customerData.reward_discountsDataArrayList = reward_discountsDataArrayList;

                        CustomerPersonalDetails customerPersonalDetails = new CustomerPersonalDetails();
                        customerPersonalDetails.setPerson_key("Name");
                        customerPersonalDetails.setPerson_value(customerData.getCustomer_name());
                        customerPersonalDetails.setPerson_type("left_detail");
                        customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails);

                        CustomerPersonalDetails customerPersonalDetails_2 = new CustomerPersonalDetails();
                        customerPersonalDetails_2.setPerson_key("Contact");
                        customerPersonalDetails_2.setPerson_value(customerData.getCustomer_phone());
                        customerPersonalDetails_2.setPerson_type("left_detail");
                        customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails_2);

                        CustomerPersonalDetails customerPersonalDetails_3 = new CustomerPersonalDetails();
                        customerPersonalDetails_3.setPerson_key("Email");
                        customerPersonalDetails_3.setPerson_value(customerData.getCustomer_email());
                        customerPersonalDetails_3.setPerson_type("left_detail");
                        customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails_3);

                        CustomerPersonalDetails customerPersonalDetails_4 = new CustomerPersonalDetails();
                        customerPersonalDetails_4.setPerson_key("Gender");
                        customerPersonalDetails_4.setPerson_value(customerData.getCustomer_gender());
                        customerPersonalDetails_4.setPerson_type("left_detail");
                        customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails_4);

                        CustomerPersonalDetails customerPersonalDetails_5 = new CustomerPersonalDetails();
                        customerPersonalDetails_5.setPerson_key("Loyalty Program");
                        customerPersonalDetails_5.setPerson_value(customerData.getCustomer_loyalty_program());
                        customerPersonalDetails_5.setPerson_type("right_detail");
                        customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails_5);

                        // Program and discount ids change only when Yes is chosen; with No the
                        // previous ids stay and are sent unchanged.
                        if (customerData.getCustomer_loyalty_program().equals("YES")) {
                            customerData.setCustomer_loyalty_program_id(Constants.programData.getProgram_id());
                            customerData.setCustomer_loyalty_discount_id(Constants.discountsData.getDiscount_id());

                            Reward_ProgramsData reward_programsData = new Reward_ProgramsData();
                            for (Reward_ProgramsData reward_programsData1 : customerData.getReward_programsDataArrayList()) {
                                if (reward_programsData1.getProgram_id().equals(customerData.getCustomer_loyalty_program_id())) {
                                    reward_programsData = reward_programsData1;
                                    break;
                                }
                            }

                            Reward_DiscountsData reward_discountsData = new Reward_DiscountsData();
                            for (Reward_DiscountsData reward_discountsData1 : customerData.getReward_discountsDataArrayList()) {
                                if (reward_discountsData1.getDiscount_id().equals(customerData.getCustomer_loyalty_discount_id()) && reward_discountsData1.getProgram_id().equals(customerData.getCustomer_loyalty_program_id())) {
                                    reward_discountsData = reward_discountsData1;
                                    break;
                                }
                            }

                            CustomerPersonalDetails customerPersonalDetails1 = new CustomerPersonalDetails();
                            customerPersonalDetails1.setPerson_key("Program Type");
                            customerPersonalDetails1.setPerson_value(reward_programsData.getProgram_name());
                            customerPersonalDetails1.setPerson_type("right_detail");
                            if (!reward_programsData.getProgram_name().isEmpty()) {
                                customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails1);
                            }

                            if (!customerPersonalDetails1.getPerson_value().isEmpty() && !reward_discountsData.getDiscount_name().isEmpty()) {
                                CustomerPersonalDetails customerPersonalDetails2 = new CustomerPersonalDetails();
                                customerPersonalDetails2.setPerson_key(customerPersonalDetails1.getPerson_value());
                                customerPersonalDetails2.setPerson_value(reward_discountsData.getDiscount_name());
                                customerPersonalDetails2.setPerson_type("right_detail");
                                customerData.customerPersonalDetailsArrayList.add(customerPersonalDetails2);

                            }


                        }

                        ApiClient.getClient().getCustomerStatus("ok", UserHelper.getToken(), UserHelper.getRestuarantId(), customerData.getCustomer_id(), customerData.getCustomer_name(), customerData.getCustomer_phone(),
                                customerData.getCustomer_email(), customerData.getCustomer_gender(), customerData.getCustomer_address(), customerData.getCustomer_city(), customerData.getCustomer_state(),
                                customerData.getCustomer_country(), customerData.getCustomer_loyalty_program(), customerData.getCustomer_loyalty_program_id(), customerData.getCustomer_loyalty_discount_id(), customerData.getCustomer_operation(), Constants.deviceId, "Android").enqueue(new Callback<JsonElement>() {
                            @Override
                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                try {
                                    Log.e("Status", response.body().toString());
                                    JSONObject jsonObject = new JSONObject(response.body().toString());

                                    // msg is read before status, so a reply without msg goes to
                                    // the catch before status is checked.
                                    String msg = jsonObject.getString("msg");
                                    String status = jsonObject.getString("status");
                                    if (status.equals("success")) {
                                        if (msg.equals("No user found")) {
                                            goToLogOut();
                                            customerDialog.dismiss();
                                        } else {
                                            // The edited copy replaces each master-list entry with
                                            // the same id.
                                            showSavedCustomer(customerData);
                                            customerDialog.dismiss();
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailure(Call<JsonElement> call, Throwable t) {
                                showErrorDialog();
                            }
                        });
                    }

                }
            }
        });

        cancelDialogCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customerDialog.dismiss();
            }
        });

        // Shown only after all listeners and sizes are set.
        customerDialog.show();

    }

    /**
     * Shows a generic error dialog at 80% of the screen width, closed through its close view.
     */
    private void showErrorDialog() {

        // When the fragment has no activity the dialog is never built.
        if (getActivity() == null) {
            return;
        }
        Dialog errorDialog = new Dialog(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.error_dialog, null);
        errorDialog.setContentView(dialogView);
        // A null background drawable removes the window's default background.
        errorDialog.getWindow().setBackgroundDrawable(null);

        TextView closeView = dialogView.findViewById(R.id.closeView);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorDialog.dismiss();
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = errorDialog.getWindow().getAttributes();
        // Divides first: a 720-pixel width gives 7 * 80 = 560.
        layoutParams.width = (width / 100) * 80;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        errorDialog.getWindow().setAttributes(layoutParams);
        errorDialog.show();

    }

    /**
     * Logs the user out on the server and, only on a "success" status, clears local session state
     * and returns to the login screen. A failed call or any other status leaves the user where
     * they are.
     */
    private void goToLogOut() {
        ApiClient.getClient().user_logOut("ok", UserHelper.getRestuarantId(), UserHelper.getToken(), UserHelper.getStaffId(), "Android", Constants.deviceId).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (response.body() != null && response.body().getStatus().equals("success")) {

                    // The timer is cancelled before the service is stopped; the null check covers
                    // the case where no timer was set.
                    if (Time_Service.mTimer != null) {
                        Time_Service.mTimer.cancel();
                    }

                    Intent serviceIntent = new Intent(getActivity(), Time_Service.class);
                    serviceIntent.putExtra("UserID", "");
                    getActivity().stopService(serviceIntent);
                    // Clears the stored timer list, then marks the saved user as logged out with
                    // name and password blanked.
                    UserHelper.saveTimerList("");
                    User user = UserHelper.getCurrentUser();
                    user.setLogin(false);
                    user.setFull_name("");
                    user.setPassword("");
                    UserHelper.saveCurrentUser(user);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    // finishAffinity closes this activity and those below it in the same task, so
                    // Back from the login screen does not return here.
                    getActivity().finishAffinity();
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {

            }
        });
    }

    /**
     * Program row tap in the edit dialog: makes the tapped program the only selected one, stores
     * it, scrolls the dialog down and rebuilds filterList with that program's discounts, selecting
     * and storing the first. A program with no discounts leaves Constants.discountsData at its
     * earlier value.
     */
    @Override
    public void onRewardRow(Reward_ProgramsData reward_programsData, int position) {

        for (Reward_ProgramsData reward_programsData1 : reward_programsDataArrayList) {
            reward_programsData1.setSelected(false);
        }

        reward_programsData.setSelected(true);
        Constants.programData = reward_programsData;
        rewardAdapter.setData(reward_programsDataArrayList);
        editCustomer_scrollView.fullScroll(View.FOCUS_DOWN);
        filterList = new ArrayList<>();

        for (Reward_DiscountsData reward_discountsData : reward_discountsDataArrayList) {
            if (reward_discountsData.getProgram_id().equals(reward_programsData.getProgram_id())) {
                filterList.add(reward_discountsData);
            }
        }
        // x marks the first discount in filterList order; for discounts D3 and D5 of the program,
        // D3 is selected and D5 cleared.
        int x = 0;
        for (Reward_DiscountsData reward_discountsData : filterList) {
            if (x == 0) {
                Constants.discountsData = reward_discountsData;
                reward_discountsData.setSelected(true);
            } else {
                reward_discountsData.setSelected(false);
            }
            x++;
        }

        discountAdapter.setData(filterList);
        discount_TV.setText(reward_programsData.getProgram_name());

    }

    /**
     * Discount row tap: clears the flags of the discounts in filterList, then selects and stores
     * the tapped one. Discounts of other programs are not touched here.
     */
    @Override
    public void onDiscountRow(Reward_DiscountsData reward_discountsData, int position) {

        for (Reward_DiscountsData reward_discountsData1 : filterList) {
            reward_discountsData1.setSelected(false);
        }
        Constants.discountsData = reward_discountsData;
        reward_discountsData.setSelected(true);
        discountAdapter.setData(filterList);
        editCustomer_scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
