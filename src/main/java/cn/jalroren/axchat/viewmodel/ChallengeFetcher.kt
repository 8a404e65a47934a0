package cn.jalroren.axchat.viewmodel

import torrirex.fetchRandom

class ChallengeFetcher{
    /**
     * Returns the server's challenge (empty when it can't be had), with no caching here.
     */
    suspend operator fun invoke(): String {
        return fetchRandom().orEmpty()
    }
}
