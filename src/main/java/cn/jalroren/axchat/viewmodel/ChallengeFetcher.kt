package cn.jalroren.axchat.viewmodel

import torrirex.ChallengeProvider

class ChallengeFetcher{
    /**
     * Returns the challenge from ChallengeProvider unchanged, with no caching here.
     */
    suspend operator fun invoke(): String {
        return ChallengeProvider.getChallenge()
    }
}
