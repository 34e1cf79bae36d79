package com.dm.ime.input.bar

class KawaiiBarComponent {
    companion object {
        /**
         * HEIGHT is read through heightDelegate on every access and is not stored here.
         */
        val HEIGHT: Int by heightDelegate
    }


}
