#!/usr/bin/env bash
# Stand-in for a Kafka installation: one real KRaft broker on localhost:9092, run from the
# Kafka jars that spring-kafka-test brings.
#   stubs/kafka.sh               starts the broker (Ctrl-C stops it)
#   stubs/kafka.sh send KEY JSON publishes one record to topic_saga
set -e
cd "$(dirname "$0")/.."
cp=target/kafka-classpath.txt
[ -f $cp ] || mvn -q dependency:build-classpath -Dmdep.outputFile=$cp
run() { java -cp "$(cat $cp)" -Dlogback.configurationFile=$dir/logback.xml "$@"; }
dir=$(mktemp -d)
echo '<configuration><appender name="o" class="ch.qos.logback.core.ConsoleAppender"><encoder><pattern>%m%n</pattern></encoder></appender><root level="WARN"><appender-ref ref="o"/></root></configuration>' > $dir/logback.xml
if [ "$1" = send ]; then
  printf '%s\t%s\n' "$2" "$3" | run kafka.tools.ConsoleProducer --bootstrap-server localhost:9092 --topic topic_saga --property parse.key=true
  exit
fi
cat > $dir/server.properties <<PROPS
process.roles=broker,controller
node.id=1
controller.quorum.voters=1@localhost:9093
listeners=PLAINTEXT://localhost:9092,CONTROLLER://localhost:9093
controller.listener.names=CONTROLLER
log.dirs=$dir/logs
offsets.topic.replication.factor=1
PROPS
run kafka.tools.StorageTool format -t "$(run kafka.tools.StorageTool random-uuid)" -c $dir/server.properties
echo "Kafka broker on localhost:9092"
run kafka.Kafka $dir/server.properties
