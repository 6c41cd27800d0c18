package cn.taldazo.cssdk.manager;

/**
 * Calls getChannelsByType again with the same type after a token fetch.
 */
class ChannelsByTypeTokenReload implements TokenCallback {
    final InfoManager owner;
    final int type;

    ChannelsByTypeTokenReload(InfoManager owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onTokenSuccess() {
        owner.getChannelsByType(type);
    }
}
