/*
 * Saves the team name on Comunity_public_registerActivity and jumps straight to page 1, the crest
 * page; trimming and the rule of 4 to 8 characters without spaces come from the base page.
 */
package com.obnotia.fannatix.game.FragmentComunPublics;

import com.obnotia.fannatix.game.Activities.Comunity_public_registerActivity;
import com.obnotia.fannatix.game.FragmentCreateComun.FragmentRegisterComunityNameTeam;

/**
 * Page 0 of joining a public league: the team name.
 */
public class FragmentRegisterNameTeamPublic extends FragmentRegisterComunityNameTeam {

    @Override
    protected void siguiente(String name) {
        ((Comunity_public_registerActivity) getActivity()).setNameTeam(name);
        ((Comunity_public_registerActivity) getActivity()).setCurrentItem(1, true);
    }
}
