/*
 * Constants naming the two helper sections; they carry no values of their own.
 */
package com.cymelia.experience.ui.view.scan.view

enum class ScanHelperSections {
  SCAN_WITH_XEROX,
  OTHER_WAYS_TO_SCAN
}
