/*
 * No-argument click action whose index selects which home-screen setting to flip. Indexes 0, 1 and
 * 2 send a HeroRequest that inverts the live, movies or series hero flag read from the current
 * HomeConfig state. Any other index sends a TrendingStyleChange carrying the opposite trending
 * style. State is read at invoke time, so each call toggles from the latest value.
 */
package unnamed;

import kotlin.Unit;

import tv.own.owntv.core.model.HeroKind;
import tv.own.owntv.core.model.HomeTrendingStyle;

public final class HeroActionRunner implements ActionHandler {
    public final int index;
    public final HomeEventHandler events;
    public final zw3 stateRef;

    public HeroActionRunner(HomeEventHandler eventSink, zw3 mutableState, int i) {
        this.index = i;
        this.events = eventSink;
        this.stateRef = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        g66 stateValue = this.stateRef;
        HomeEventHandler eventSink = this.events;
        switch (i) {
            case 0:
                HeroKind heroKind = HeroKind.LIVE;
                // Negates the current flag: if liveHeroEnabled is true, the request asks for
                // false, and vice versa.
                boolean z = !((HomeConfig) stateValue.getValue()).liveHeroEnabled;
                heroKind.getClass();
                eventSink.send(new HeroRequest(heroKind, z, 4));
                return unit;
            case 1:
                HeroKind heroKind2 = HeroKind.MOVIES;
                boolean z2 = !((HomeConfig) stateValue.getValue()).moviesHeroEnabled;
                heroKind2.getClass();
                eventSink.send(new HeroRequest(heroKind2, z2, 4));
                return unit;
            case 2:
                HeroKind heroKind3 = HeroKind.SERIES;
                boolean z3 = !((HomeConfig) stateValue.getValue()).seriesHeroEnabled;
                heroKind3.getClass();
                eventSink.send(new HeroRequest(heroKind3, z3, 4));
                return unit;
            default:
                HomeTrendingStyle homeTrendingStyle3 = ((HomeConfig) stateValue.getValue()).trendingStyle;
                HomeTrendingStyle homeTrendingStyle;
                // Toggles between the two trending styles
                switch (TrendingStyleMappings.$SwitchMap$tv$own$owntv$core$model$HomeTrendingStyle[homeTrendingStyle3.ordinal()]) {
                    case 1:
                        homeTrendingStyle = HomeTrendingStyle.POSTERS;
                        break;
                    case 2:
                        homeTrendingStyle = HomeTrendingStyle.HERO;
                        break;
                    default:
                        // A style that the table does not map reaches this branch, which returns
                        // null and sends no event.
                        Preconditions.noWhenBranchMatched();
                        return null;
                }
                homeTrendingStyle.getClass();
                eventSink.send(new TrendingStyleChange(3, homeTrendingStyle));
                return unit;
        }
    }
}
