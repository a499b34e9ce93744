/*
 * Gives each large card content kind an integer code: heading 0, card content 1.
 */
package com.cymelia.experience.enums

enum class LargeCardContentType(val v: Int) {
  HEADING(0),
   CARD_CONTENT(1)
}
