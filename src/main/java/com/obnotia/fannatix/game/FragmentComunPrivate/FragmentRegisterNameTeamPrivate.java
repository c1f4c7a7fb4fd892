/*
 * Stores the trimmed team name on JoinComunityActivity and moves the pager to page 2, keeping the
 * base rule of 4 to 8 characters without spaces.
 */
package com.obnotia.fannatix.game.FragmentComunPrivate;

import com.obnotia.fannatix.game.Activities.JoinComunityActivity;
import com.obnotia.fannatix.game.FragmentCreateComun.FragmentRegisterComunityNameTeam;

/**
 * Page 1 of joining a private league: the team name.
 */
public class FragmentRegisterNameTeamPrivate extends FragmentRegisterComunityNameTeam {

    @Override
    protected void siguiente(String name) {
        ((JoinComunityActivity) getActivity()).setNameTeam(name);
        ((JoinComunityActivity) getActivity()).setCurrentItem(2, true);
    }
}
