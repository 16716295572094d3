/*
 * Swaps fragments into a container id through one FragmentManager taken in onCreate, so both
 * public methods work only after onCreate. initFragment replaces without recording history.
 * changeFragment also pushes the transaction onto the back stack, so Back undoes it.
 */
package com.fendanor.guild.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class BaseTitleFragmentActivity extends FragmentActivity {

    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fm = getSupportFragmentManager();
    }

    //事务
    public void changeFragment(Fragment fragment, int id) {
        changeFragment(fragment, false, id);
    }

    public void initFragment(Fragment fragment, int id) {
        changeFragment(fragment, true, id);
    }

    private void changeFragment(Fragment fragment, boolean init, int id) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(id, fragment);
        if (!init) {
            ft.addToBackStack("");
        }
        // commit schedules the transaction on the main thread instead of applying it at once.
        ft.commit();
    }
}
