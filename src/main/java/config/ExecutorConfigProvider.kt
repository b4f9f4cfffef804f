/*
 * Declares an executor config source whose listeners are ConfigListener instances.
 */
package config

import source.ConfigSource
import listener.ConfigListener

interface ExecutorConfigProvider : ConfigSource<ConfigListener>
